package com.ui.pool;

import com.badlogic.gdx.graphics.g2d.an;

final class OffsetFontData extends com.badlogic.gdx.graphics.g2d.c_2 {
	protected float offsetX = 0f;
	protected float offsetY = 0f;

	public OffsetFontData(com.badlogic.gdx.files.FileHandle file, boolean flip, float offsetX, float offsetY) {
		super(file, flip);
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.d_2 glyph, an region) {
		glyph.b += offsetX;
		glyph.c += offsetY;
		super.a(glyph, region);
	}
}
