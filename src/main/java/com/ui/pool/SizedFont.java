/*
 * Keeps a generated font together with its FreeType generator so both are disposed at once;
 * dispose then clears both fields.
 */
package com.ui.pool;

class SizedFont {
	com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator generator;
	com.badlogic.gdx.graphics.g2d.BitmapFont font;

	public SizedFont(com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator generator, com.badlogic.gdx.graphics.g2d.BitmapFont font) {
		this.generator = generator;
		this.font = font;
	}

	public void dispose() {
		generator.dispose();
		font.dispose();
		generator = null;
		font = null;
	}
}
