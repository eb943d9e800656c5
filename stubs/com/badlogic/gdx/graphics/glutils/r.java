// Stand-in for libGDX's ShapeRenderer under the short name of the shrunk build.
package com.badlogic.gdx.graphics.glutils;

public class r extends ShapeRenderer {
    /** isDrawing */
    public boolean d() { return shapeType != null; }
    /** getCurrentType */
    public s b() { return shapeType == null ? null : s.values()[shapeType.ordinal()]; }
    /** begin */
    public void a(s type) { a(type == null ? null : ShapeType.values()[type.ordinal()]); }
}
