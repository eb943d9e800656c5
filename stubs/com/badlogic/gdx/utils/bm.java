// Stand-in for libGDX's ScreenUtils under the short name of the shrunk build: nothing is drawn, so the
// frame buffer's pixels are a blank pixmap of the size asked.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.graphics.Pixmap;

public class bm {
    /** getFrameBufferPixmap */
    public static Pixmap a(int x, int y, int width, int height) { return new Pixmap(width, height, Pixmap.Format.RGBA8888); }
}
