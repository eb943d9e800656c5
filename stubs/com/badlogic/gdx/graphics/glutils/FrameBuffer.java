// Stand-in for libGDX's FrameBuffer: it has a size and draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;

public class FrameBuffer implements com.badlogic.gdx.utils.Disposable {
    protected final int width, height;

    public FrameBuffer(Pixmap.Format format, int width, int height, boolean depth) { this.width = width; this.height = height; }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    /**
     * Binds nothing here; libGDX binds this buffer and sets the viewport to its size.
     */
    public void begin() {}
    public void end() {}
    @Override
    public void dispose() {}
}
