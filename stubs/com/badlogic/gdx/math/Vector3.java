// Stand-in for libGDX's Vector3 under its plain name.
package com.badlogic.gdx.math;

/**
 * Holds three components, set in place.
 */
public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3() {}
    public Vector3(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public Vector3(Vector2 v, float z) { this(v.x, v.y, z); }
    public Vector3 set(float x, float y, float z) { this.x = x; this.y = y; this.z = z; return this; }
}
