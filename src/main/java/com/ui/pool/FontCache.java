/*
 * Static font caches. getFont loads image-based bitmap fonts by path and applies any offset
 * registered beforehand, and getSizedFont generates FreeType fonts for each file and integer size.
 * Each font is built once and reused after that, and disposeAll releases the generated fonts and
 * empties all three caches.
 */
package com.ui.pool;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.aq;
import com.badlogic.gdx.utils.ar;

public class FontCache {
    private static aq offsets = new aq();
    private static aq fonts = new aq();
    private static aq sizedFonts = new aq();

    public static com.badlogic.gdx.graphics.g2d.BitmapFont getFont(String name) {
    	// setOffset must run before the first getFont for a name, because once the font is cached,
    	// later offsets no longer affect it.
    	if (!fonts.d(name)) {
    		float offsetX = 0, offsetY = 0;
    		if (offsets.d(name)) {
    			offsetX = ((Vector2) offsets.a(name)).x;
    			offsetY = ((Vector2) offsets.a(name)).y;
    		}
    		com.badlogic.gdx.graphics.g2d.BitmapFont font = ImageFont.loadFont(name, offsetX, offsetY);
    		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        	fonts.a(name, font);
    	}
    	return (com.badlogic.gdx.graphics.g2d.BitmapFont) fonts.a(name);
    }
    
    public static com.badlogic.gdx.graphics.g2d.BitmapFont getSizedFont(String fontName, float fontSize) {
    	// The key truncates the size, so 24.2 and 24.9 for "a.ttf" both map to "a.ttf24" and share
    	// one font.
    	String name = fontName + (int) fontSize;
    	if (!sizedFonts.d(name)) {
        	com.badlogic.gdx.graphics.g2d.BitmapFont font;
        	com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter parameter = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter();
        	parameter.size = (int)fontSize;
        	parameter.characters = "";
        	parameter.magFilter = TextureFilter.Linear;
        	parameter.minFilter = TextureFilter.Linear;
        	// Incremental mode lets the generator add glyphs as text needs them, so the generator
        	// is kept with the font until disposeAll.
        	parameter.incremental = true;
        	com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator generator = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(Gdx.files.internal(fontName));

            font = generator.generateFont(parameter);
            sizedFonts.a(name, new SizedFont(generator, font));
        }

        return ((SizedFont) sizedFonts.a(name)).font;
	}

	public static void disposeAll() {
		ar iter = sizedFonts.c();
		while (iter.b) {
			((SizedFont) iter.a().b).dispose();
		}
		sizedFonts.b(0);
		fonts.b(0);
		offsets.b(0);
	}

	public static void setOffset(String path, float x, float y) {
		offsets.a(path, new Vector2(x, y));
	}


}
