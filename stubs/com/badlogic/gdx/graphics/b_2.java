// Stand-in for libGDX's Color under the short name of the shrunk build: the same class as Color;
// b is BLACK, c is WHITE.
package com.badlogic.gdx.graphics;

public class b_2 extends Color {
    public static final b_2 b = new b_2(0, 0, 0, 1);
    public static final b_2 c = new b_2(1, 1, 1, 1);
    /** s: yellow, the colour a table's summary marks the local player's row with */
    public static final b_2 s = new b_2(1, 1, 0, 1);

    public b_2() {}
    public b_2(float r, float g, float b, float a) { super(r, g, b, a); }
}
