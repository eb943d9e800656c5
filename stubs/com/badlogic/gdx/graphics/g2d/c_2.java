// Stand-in for libGDX's BitmapFont.BitmapFontData under the short name of the shrunk build: reads the
// line height and the average glyph advance from an AngelCode .fnt file, for measuring text.
package com.badlogic.gdx.graphics.g2d;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class c_2 {
    public float lineHeight = 16;
    public float advance = 8;
    public float scale = 1;

    public c_2() {}

    public c_2(com.badlogic.gdx.files.FileHandle file, boolean flip) {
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

    /** setGlyphRegion */
    public void a(d_2 glyph, an region) {}
    /** setScale */
    public void a(float scale) { this.scale = scale; }
}
