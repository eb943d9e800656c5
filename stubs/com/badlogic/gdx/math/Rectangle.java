// Stand-in for libGDX's Rectangle under its plain name.
package com.badlogic.gdx.math;

/**
 * Edges count as inside for contains.
 */
public class Rectangle {
    public float x, y, width, height;

    public Rectangle() {}
    public Rectangle(float x, float y, float width, float height) { this.x = x; this.y = y; this.width = width; this.height = height; }

    public boolean contains(Vector2 point) { return point.x >= x && point.x <= x + width && point.y >= y && point.y <= y + height; }
}
