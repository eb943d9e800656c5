// Stand-in for libGDX's ScreenUtils: nothing is drawn, so the frame buffer's pixels are a blank pixmap of
// the size asked.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.graphics.p;

public class ScreenUtils {
    public static n getFrameBufferPixmap(int x, int y, int width, int height) { return new n(width, height, p.RGBA8888); }
}
