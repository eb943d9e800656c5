// Stand-in for libGDX's BitmapFont.Glyph under the short name of the shrunk build: b, c are the offsets.
package com.badlogic.gdx.graphics.g2d;

public class d_2 {
    public int b;
    public int c;
}
