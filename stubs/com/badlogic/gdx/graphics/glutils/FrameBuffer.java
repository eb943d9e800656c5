// Stand-in for libGDX's FrameBuffer: it has a size and draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.p;

public class FrameBuffer implements com.badlogic.gdx.utils.k {
    protected final int width, height;

    public FrameBuffer(p format, int width, int height, boolean depth) { this.width = width; this.height = height; }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void begin() {}
    public void end() {}
    @Override
    public void c() {}
}
