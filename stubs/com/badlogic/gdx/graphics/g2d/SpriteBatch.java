// Stand-in for libGDX's SpriteBatch: it keeps its colour, blending and matrices, and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/**
 * Counts draw calls in renderCalls instead of drawing.
 */
public class SpriteBatch implements com.badlogic.gdx.utils.Disposable {
    protected final Color color = new Color(1, 1, 1, 1);
    protected final Matrix4 projection = new Matrix4();
    protected final Matrix4 transform = new Matrix4();
    protected boolean drawing;
    public int srcFactor, dstFactor;
    /** render calls since the last reset */
    public int renderCalls;

    public void setColor(float r, float g, float b, float a) { color.set(r, g, b, a); }
    public void setBlendFunction(int src, int dst) { srcFactor = src; dstFactor = dst; }
    public void draw(TextureRegion region, float x, float y) { renderCalls++; }
    public void draw(TextureRegion region, float x, float y, float width, float height) { renderCalls++; }
    /** draw vertices */
    public void draw(com.badlogic.gdx.graphics.Texture texture, float[] vertices, int offset, int count) { renderCalls++; }
    /**
     * libGDX throws on begin while drawing or end while not; this stub checks neither.
     */
    public void begin() { drawing = true; }
    public void end() { drawing = false; }
    public void flush() {}
    public boolean isDrawing() { return drawing; }
    public void setProjectionMatrix(Matrix4 m) { projection.a(m); }
    public void setTransformMatrix(Matrix4 m) { transform.a(m); }
    public Matrix4 getProjectionMatrix() { return projection; }
    public Color getColor() { return color; }
    @Override
    public void dispose() {}
}
