/*
 * Font data that shifts each glyph by fixed x and y offsets when the glyph's region is set.
 */
package com.ui.pool;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

final class OffsetFontData extends com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData {
	protected float offsetX = 0f;
	protected float offsetY = 0f;

	public OffsetFontData(com.badlogic.gdx.files.FileHandle file, boolean flip, float offsetX, float offsetY) {
		super(file, flip);
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	@Override
	public void setGlyphRegion(com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph glyph, TextureRegion region) {
		// Glyph offsets are ints, so the float sum is truncated: 3 plus 1.7 gives 4.
		glyph.xoffset += offsetX;
		glyph.yoffset += offsetY;
		super.setGlyphRegion(glyph, region);
	}
}
