// Stand-in for libGDX's FreeTypeFontGenerator: no glyphs are
// rendered; the font it makes measures text at the size asked for.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public class FreeTypeFontGenerator implements com.badlogic.gdx.utils.Disposable {
    protected final com.badlogic.gdx.files.FileHandle file;

    public FreeTypeFontGenerator(com.badlogic.gdx.files.FileHandle file) {
        this.file = file;
    }

    /**
     * Each character is size/2 wide, so size 20 lays ten characters 100 wide; filters and
     * character sets are ignored.
     */
    public com.badlogic.gdx.graphics.g2d.BitmapFont generateFont(FreeTypeFontParameter parameter) {
        BitmapFontData data = new BitmapFontData();
        data.lineHeight = parameter.size;
        data.advance = parameter.size / 2f;
        return new com.badlogic.gdx.graphics.g2d.BitmapFont(data, null, false);
    }

    @Override
    public void dispose() {}

    public static class FreeTypeFontParameter {
        public int size = 16;
        public String characters = "";
        public TextureFilter minFilter = TextureFilter.Nearest;
        public TextureFilter magFilter = TextureFilter.Nearest;
        public boolean incremental;
    }
}
