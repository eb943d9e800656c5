// Stand-in for libGDX's FrameBuffer under the short name of the shrunk build: it has a size and draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;

public class d_2 implements com.badlogic.gdx.utils.Disposable {
    protected final int width, height;

    public d_2(Pixmap.Format format, int width, int height, boolean depth) { this.width = width; this.height = height; }

    /** getWidth */
    public int j() { return width; }
    /** getHeight */
    public int i() { return height; }
    /** begin */
    public void f() {}
    /** end */
    public void h() {}
    @Override
    public void dispose() {}
}
