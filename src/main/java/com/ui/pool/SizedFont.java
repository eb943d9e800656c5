package com.ui.pool;

class SizedFont {
	com.badlogic.gdx.graphics.g2d.freetype.b_2 generator;
	com.badlogic.gdx.graphics.g2d.b_2 font;

	public SizedFont(com.badlogic.gdx.graphics.g2d.freetype.b_2 generator, com.badlogic.gdx.graphics.g2d.b_2 font) {
		this.generator = generator;
		this.font = font;
	}

	public void dispose() {
		generator.c();
		font.c();
		generator = null;
		font = null;
	}
}
