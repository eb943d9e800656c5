// Stand-in for libGDX's Vector2 under the short name of the shrunk build: d is x, e is y.
package com.badlogic.gdx.math;

public class j {
    public float d;
    public float e;

    /** Zero */
    public static final j c = new j();

    public j() {}
    public j(float x, float y) { d = x; e = y; }
    public j(j v) { this(v.d, v.e); }
    public j(Vector2 v) { this(v.x, v.y); }

    /** set */
    public j a(float x, float y) { d = x; e = y; return this; }
    public j a(j v) { return a(v.d, v.e); }
    /** cpy */
    public j a() { return new j(this); }
    /** add */
    public j c(j v) { d += v.d; e += v.e; return this; }
    /** dst between two points */
    public static float a(float x1, float y1, float x2, float y2) { return (float) Math.hypot(x2 - x1, y2 - y1); }
}
