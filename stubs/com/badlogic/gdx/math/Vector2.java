// Stand-in for libGDX's Vector2 under its plain name.
package com.badlogic.gdx.math;

public class Vector2 {
    public float x;
    public float y;

    public Vector2() {}
    public Vector2(float x, float y) { this.x = x; this.y = y; }
    public Vector2(Vector2 v) { this(v.x, v.y); }

    public Vector2 set(float x, float y) { this.x = x; this.y = y; return this; }
    public Vector2 set(Vector2 v) { return set(v.x, v.y); }
    public Vector2 add(float x, float y) { this.x += x; this.y += y; return this; }
    public Vector2 sub(float x, float y) { this.x -= x; this.y -= y; return this; }
    public Vector2 cpy() { return new Vector2(this); }
    public static final Vector2 Zero = new Vector2();
    /** Zero under the short name of the shrunk build */
    public static final Vector2 c = Zero;
    /** scl, under the shrunk build's name */
    public Vector2 a(float scale) { x *= scale; y *= scale; return this; }
    /** set */
    public Vector2 a(Vector2 v) { return set(v); }
    /** cpy */
    public Vector2 a() { return cpy(); }
    public float len() { return (float) Math.sqrt(x * x + y * y); }
    public float dst(Vector2 v) { return (float) Math.hypot(v.x - x, v.y - y); }
    /** dst, under the shrunk build's names */
    public float d(Vector2 v) { return dst(v); }
    public float e(Vector2 v) { return dst(v); }
    /** isZero */
    public boolean c() { return x == 0 && y == 0; }

    @Override
    public String toString() { return "(" + x + "," + y + ")"; }
}
