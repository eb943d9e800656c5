// Stand-in for libGDX's Vector2 under its plain name.
package com.badlogic.gdx.math;

/**
 * Each mutator changes this vector and returns it; cpy makes a copy.
 */
public class Vector2 {
    public float x;
    public float y;

    public Vector2() {}
    public Vector2(float x, float y) { this.x = x; this.y = y; }
    public Vector2(Vector2 v) { this(v.x, v.y); }

    public Vector2 set(float x, float y) { this.x = x; this.y = y; return this; }
    public Vector2 set(Vector2 v) { return set(v.x, v.y); }
    public Vector2 add(float x, float y) { this.x += x; this.y += y; return this; }
    public Vector2 add(Vector2 v) { x += v.x; y += v.y; return this; }
    public Vector2 sub(float x, float y) { this.x -= x; this.y -= y; return this; }
    public Vector2 cpy() { return new Vector2(this); }
    public static final Vector2 Zero = new Vector2();
    public Vector2 scl(float scale) { x *= scale; y *= scale; return this; }
    public float len() { return (float) Math.sqrt(x * x + y * y); }
    public float dst(Vector2 v) { return (float) Math.hypot(v.x - x, v.y - y); }
    public static float dst(float x1, float y1, float x2, float y2) { return (float) Math.hypot(x2 - x1, y2 - y1); }
    public boolean isZero() { return x == 0 && y == 0; }

    @Override
    public String toString() { return "(" + x + "," + y + ")"; }
}
