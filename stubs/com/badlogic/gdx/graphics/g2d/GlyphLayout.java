// Stand-in for libGDX's GlyphLayout: the size of a text laid out in a font, wrapped at a width.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class GlyphLayout {
    public float width;
    public float height;

    public void setText(BitmapFont font, CharSequence text, Color color, float targetWidth, int halign, boolean wrap) {
        BitmapFont.BitmapFontData data = font.getData();
        float advance = data.advance * data.scale, lineHeight = data.lineHeight * data.scale;
        width = 0;
        int lines = 0;
        for (String line : text.toString().split("\n", -1)) {
            // Each character takes the mean advance here, unlike libGDX, which measures each
            // glyph.
            float lineWidth = line.length() * advance;
            int rows = wrap && targetWidth > 0 ? Math.max(1, (int) Math.ceil(lineWidth / targetWidth)) : 1;
            width = Math.max(width, wrap && targetWidth > 0 ? Math.min(lineWidth, targetWidth) : lineWidth);
            lines += rows;
        }
        height = lines * lineHeight;
    }
}
