// Stand-in for libGDX's ShapeRenderer under its plain name: keeps its state, draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer implements com.badlogic.gdx.utils.Disposable {
    public enum ShapeType { Point, Line, Filled }

    protected final Color color = new Color(1, 1, 1, 1);
    protected final Matrix4 projection = new Matrix4();
    protected final Matrix4 transform = new Matrix4();
    protected ShapeType shapeType;

    /**
     * libGDX throws on begin before end; this stub just replaces the type.
     */
    public void begin(ShapeType type) { shapeType = type; }
    public void end() { shapeType = null; }
    public void setProjectionMatrix(Matrix4 m) { projection.a(m); }
    public void setTransformMatrix(Matrix4 m) { transform.a(m); }
    public boolean isDrawing() { return shapeType != null; }
    public ShapeType getCurrentType() { return shapeType; }

    public void setColor(Color c) { color.set(c); }
    public void circle(float x, float y, float radius, int segments) {}

    @Override
    public void dispose() {}
}
