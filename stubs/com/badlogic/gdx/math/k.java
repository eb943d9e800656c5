// Stand-in for libGDX's Vector3 under the short name of the shrunk build: a, b, c are x, y, z.
package com.badlogic.gdx.math;

public class k {
    public float a;
    public float b;
    public float c;

    public k() {}
    public k(float x, float y, float z) { a = x; b = y; c = z; }
    public k(Vector2 v, float z) { this(v.x, v.y, z); }
    /** set */
    public k a(float x, float y, float z) { a = x; b = y; c = z; return this; }
}
