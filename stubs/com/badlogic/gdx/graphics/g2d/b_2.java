// Stand-in for libGDX's BitmapFont under the short name of the shrunk build.
package com.badlogic.gdx.graphics.g2d;

public class b_2 extends BitmapFont {
    public b_2() {}
    public b_2(c_2 data, an region, boolean integer) { super(data, region, integer); }
    /** getLineHeight */
    public float d() { return data.lineHeight * data.scale; }
}
