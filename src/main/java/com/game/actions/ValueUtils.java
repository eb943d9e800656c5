/*
 * Turns layout attribute strings into values: hex colors into Color, a test for numeric text, and
 * plain string ordering.
 */
package com.game.actions;

import com.badlogic.gdx.graphics.Color;

/**
 * Reads the values of layout attributes.
 */
public final class ValueUtils {
	private ValueUtils() {
	}

	/** "#RRGGBB" or "#RRGGBBAA", the '#' optional. */
	public static Color parseColor(String value) {
		String hex = value.startsWith("#") ? value.substring(1) : value;
		// Six digits get an opaque "ff" alpha appended, so "#ff8000" parses as 0xff8000ff and
		// gives red 1, green 128/255 ≈ 0.502, blue 0 and alpha 1.
		long rgba = Long.parseLong(hex.length() == 6 ? hex + "ff" : hex, 16);
		return new Color(((rgba >> 24) & 0xff) / 255f, ((rgba >> 16) & 0xff) / 255f, ((rgba >> 8) & 0xff) / 255f, (rgba & 0xff) / 255f);
	}

	public static boolean isNumeric(String value) {
		try {
			// Accepts anything Float.parseFloat does, including "1e3" and "NaN".
			Float.parseFloat(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static int compareStrings(String a, String b) {
		return a.compareTo(b);
	}
}
