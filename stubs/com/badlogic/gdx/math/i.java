// Stand-in for libGDX's Rectangle under the short name of the shrunk build: d, e are x, y; f, g width, height.
package com.badlogic.gdx.math;

public class i {
    public float d, e, f, g;

    public i() {}
    public i(float x, float y, float width, float height) { d = x; e = y; f = width; g = height; }
    /** contains(point) */
    public boolean a(Vector2 p) { return p.x >= d && p.x <= d + f && p.y >= e && p.y <= e + g; }
}
