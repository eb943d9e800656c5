// Stand-in for libGDX's FreeTypeFontGenerator: no glyphs are
// rendered; the font it makes measures text at the size asked for.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.g2d.c_2;
import com.badlogic.gdx.graphics.w;

public class FreeTypeFontGenerator implements com.badlogic.gdx.utils.Disposable {
    protected final com.badlogic.gdx.c.a_2 file;

    public FreeTypeFontGenerator(com.badlogic.gdx.c.a_2 file) {
        this.file = file;
    }

    public com.badlogic.gdx.graphics.g2d.BitmapFont generateFont(FreeTypeFontParameter parameter) {
        c_2 data = new c_2();
        data.lineHeight = parameter.size;
        data.advance = parameter.size / 2f;
        return new com.badlogic.gdx.graphics.g2d.BitmapFont(data, null, false);
    }

    @Override
    public void dispose() {}

    public static class FreeTypeFontParameter {
        public int size = 16;
        public String characters = "";
        public w minFilter = w.Nearest;
        public w magFilter = w.Nearest;
        public boolean incremental;
    }
}
