// Stand-in for libGDX's ScreenUtils: nothing is drawn, so the frame buffer's pixels are a blank pixmap of
// the size asked.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.graphics.Pixmap;

public class ScreenUtils {
    public static Pixmap getFrameBufferPixmap(int x, int y, int width, int height) { return new Pixmap(width, height, Pixmap.Format.RGBA8888); }
}
