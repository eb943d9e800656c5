// Stand-in for libGDX's Rectangle under its plain name: the same class as i (d, e = x, y; f, g = width, height).
package com.badlogic.gdx.math;

public class Rectangle extends i {
    public Rectangle() {}
    public Rectangle(float x, float y, float width, float height) { super(x, y, width, height); }

    public boolean contains(Vector2 point) { return point.x >= d && point.x <= d + f && point.y >= e && point.y <= e + g; }
}
