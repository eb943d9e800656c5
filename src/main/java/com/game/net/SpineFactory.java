/*
 * Builds AsyncImage actors from atlas regions. createGlyph maps one character and a theme number
 * to a region in the numbers atlas, and createSprite loads a named region and sets its origin to
 * 0.5, 0.5.
 */
package com.game.net;

import com.app.atlas.AtlasLoader;
import com.app.scene.AsyncImage;

public final class SpineFactory {
    public static AsyncImage createGlyph(char character, int theme) {
        AsyncImage image = AsyncImage.create();
        if (character == ' ') {
            // A space gets no region, only a 20 by 10 size, so it acts as a gap.
            image.setSize(20.0F, 10.0F);
        } else {
            char normalized = character;
            if (character == 'K') normalized = 'k';
            else if (character == 'M') normalized = 'm';
            else if (character == 'B') normalized = 'b';

            String fileName;
            if (normalized == '.') {
                fileName = theme == 3 ? "yellow_dot.png" : "dark_dot.png";
            } else if (normalized == '-') {
                fileName = theme == 3 ? "yellow_minus.png" : "dark_minus.png";
            } else if (normalized == '+') {
                fileName = theme == 3 ? "yellow_plus.png" : "dark_plus.png";
            } else if (normalized == 'k' || normalized == 'b' || normalized == 'm') {
                String prefix = theme == 3 ? "yellow_" : "dark_";
                fileName = prefix + normalized + ".png";
            } else {
                // Digits and any other character take a theme prefix: 1 gives big_numbers_, 2
                // gives dark_number_, 3 gives yellow_number_ and anything else gives none. For
                // example, '7' with theme 2 gives dark_number_7.png. 'K' with theme 1 gives
                // dark_k.png, because the sign and suffix glyphs only tell theme 3 from the rest.
                String prefix = "";
                if (theme == 1) {
                    prefix = "big_numbers_";
                } else if (theme == 2) {
                    prefix = "dark_number_";
                } else if (theme == 3) {
                    prefix = "yellow_number_";
                }
                fileName = prefix + normalized + ".png";
            }

            image.setRegion(AtlasLoader.findRegion("atlas/numbers.plist", fileName));
        }
        return image;
    }

    public static AsyncImage createSprite(String atlasPath, String regionName) {
        AsyncImage image = AsyncImage.create();
        image.setRegion(AtlasLoader.findRegion(atlasPath, regionName));
        image.setOrigin(0.5F, 0.5F);
        return image;
    }
}
