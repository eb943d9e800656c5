// Stand-in for libGDX's BitmapFont under its plain name: measures text from its data, draws nothing.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Measures text from fixed or file-read metrics and counts draw calls on the batch instead of
 * drawing.
 */
public class BitmapFont implements com.badlogic.gdx.utils.Disposable {
    protected BitmapFontData data;
    protected TextureRegion region;

    public BitmapFont() { this(new BitmapFontData(), null, false); }

    public BitmapFont(BitmapFontData data, TextureRegion region, boolean integer) {
        this.data = data;
        this.region = region;
    }

    public BitmapFontData getData() { return data; }
    public TextureRegion getRegion() { return region; }
    public float getLineHeight() { return data.lineHeight * data.scale; }

    public GlyphLayout draw(SpriteBatch batch, GlyphLayout layout, float x, float y) {
        batch.renderCalls++;
        return layout;
    }

    @Override
    public void dispose() {}

    public static class BitmapFontData {
        public float lineHeight = 16;
        public float advance = 8;
        public float scale = 1;

        public BitmapFontData() {}

        public BitmapFontData(com.badlogic.gdx.files.FileHandle file, boolean flip) {
            // A missing file keeps the default metrics here, where libGDX fails to load.
            if (!file.exists()) return;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.read()))) {
                float total = 0;
                int count = 0;
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.startsWith("common ")) lineHeight = number(line, "lineHeight=", lineHeight);
                    if (line.startsWith("char ")) { total += number(line, "xadvance=", 0); count++; }
                }
                if (count > 0) advance = total / count;
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }

        private static float number(String line, String key, float otherwise) {
            int at = line.indexOf(key);
            if (at < 0) return otherwise;
            String rest = line.substring(at + key.length()).split("\\s+")[0];
            return Float.parseFloat(rest);
        }

        public void setGlyphRegion(Glyph glyph, TextureRegion region) {}
        public void setScale(float scale) { this.scale = scale; }
    }

    public static class Glyph {
        public int xoffset;
        public int yoffset;
    }
}
