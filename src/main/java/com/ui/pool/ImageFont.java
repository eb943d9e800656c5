/*
 * Builds a bitmap font from a text font description. readPageName scans the file for its image
 * name, the image is loaded from the description's directory, and the glyph data is read through
 * OffsetFontData so that fixed offsets are added to every glyph.
 */
package com.ui.pool;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StreamUtils;
import com.app.graphics.TextureLoader;

import java.io.BufferedReader;
import java.io.InputStreamReader;

class ImageFont extends com.badlogic.gdx.graphics.g2d.BitmapFont {
	public ImageFont(com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData data, TextureRegion region, boolean integer) {
		super(data, region, integer);
	}

	public static ImageFont loadFont(String fontPath, float offsetX, float offsetY) {		
		String texturePage = readPageName(fontPath);
        int lastSlash = fontPath.lastIndexOf("/");
        Texture texture;
        if (lastSlash >= 0) {
        	String directory = fontPath.substring(0, lastSlash);
        	texture = TextureLoader.loadTexture(directory+"/"+texturePage);
        } else {
        	texture = TextureLoader.loadTexture(texturePage);
        }        
		TextureRegion region = new TextureRegion(texture);
		
		// create offset font
		com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData data = new OffsetFontData(Gdx.files.internal(fontPath), false, offsetX, offsetY);
		return new ImageFont(data, region, true);
	}

	/**
	 * Returns the quoted value after the first "file=" found; for example, page id=0
	 * file="font.png" gives font.png. Any read or parse failure, including reaching the end of the
	 * file, leaves the empty default.
	 */
	public static String readPageName(String file) {
		String page="";
		
		com.badlogic.gdx.files.FileHandle file2 = Gdx.files.internal(file);
		BufferedReader reader = new BufferedReader(new InputStreamReader(file2.read()), 512);
		try {
			String line = reader.readLine();
			// Try to get the name of the image file if it exists
			int idx = line.indexOf("file=");
			// Not found yet, keep reading lines
			while (idx == -1) {
				line = reader.readLine();
				idx = line.indexOf("file=");
			}
			// Extract file name
			int idx2 = idx+7;			
			while(true) {
				idx2++;
				if (line.charAt(idx2) == '"') {
					// idx+6 skips the six characters file=" so the substring starts at the name
					// and ends just before the closing quote.
					page = line.substring(idx+6, idx2);
					break;
				}
				if (idx2 >= line.length()) {
					// Format is invalid
					break;
				}
			}
		} catch (Exception ex) {
			// Format is invalid
		} finally {
			StreamUtils.closeQuietly(reader);
		}
		return page;
	}
}
