// Stand-in for libGDX's FreeTypeFontGenerator under the short name of the shrunk build: no glyphs are
// rendered; the font it makes measures text at the size asked for.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;

public class b_2 implements com.badlogic.gdx.utils.k {
    protected final com.badlogic.gdx.c.a_2 file;

    public b_2(com.badlogic.gdx.c.a_2 file) {
        this.file = file;
    }

    /** generateFont */
    public com.badlogic.gdx.graphics.g2d.BitmapFont a(d_2 parameter) {
        BitmapFontData data = new BitmapFontData();
        data.lineHeight = parameter.a;
        data.advance = parameter.a / 2f;
        return new com.badlogic.gdx.graphics.g2d.BitmapFont(data, null, false);
    }

    @Override
    public void c() {}
}
