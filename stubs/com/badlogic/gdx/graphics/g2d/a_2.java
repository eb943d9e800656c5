// Stand-in for libGDX's SpriteBatch under the short name of the shrunk build: it keeps its colour,
// blending and matrices, and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class a_2 implements com.badlogic.gdx.utils.Disposable {
    protected final Color color = new Color(1, 1, 1, 1);
    protected final Matrix4 projection = new Matrix4();
    protected final Matrix4 transform = new Matrix4();
    protected boolean drawing;
    public int srcFactor, dstFactor;
    /** render calls since the last reset */
    public int i;

    /** setColor */
    public void a(float r, float g, float b, float a) { color.set(r, g, b, a); }
    /** setBlendFunction */
    public void a(int src, int dst) { srcFactor = src; dstFactor = dst; }
    /** draw */
    public void a(an region, float x, float y) { i++; }
    public void a(an region, float x, float y, float width, float height) { i++; }
    /** draw vertices */
    public void a(com.badlogic.gdx.graphics.Texture texture, float[] vertices, int offset, int count) { i++; }
    /** begin */
    public void a() { drawing = true; }
    /** end */
    public void b() { drawing = false; }
    /** flush */
    public void e() {}
    public void begin() { a(); }
    public void end() { b(); }
    public boolean isDrawing() { return g(); }
    public void setProjectionMatrix(Matrix4 m) { a(m); }
    public void draw(an region, float x, float y) { a(region, x, y); }
    /** isDrawing */
    public boolean g() { return drawing; }
    /** setProjectionMatrix */
    public void a(Matrix4 m) { projection.a(m); }
    /** setTransformMatrix */
    public void b(Matrix4 m) { transform.a(m); }
    /** getProjectionMatrix */
    public Matrix4 f() { return projection; }
    /** getColor */
    public Color h() { return color; }
    @Override
    public void dispose() {}
}
