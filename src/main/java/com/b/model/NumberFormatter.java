package com.b.model;

/** Money as the screens show it: in full with separators (1,250,000) or short (1.25M). */
public class NumberFormatter {
	private static final String[] UNITS = {"", "K", "M", "B"};

	public static String formatWithSeparators(long value) {
		return String.format(java.util.Locale.US, "%,d", value);
	}

	public static String formatShort(long value) {
		int unit = 0;
		double shown = value;
		while (Math.abs(shown) >= 1000 && unit < UNITS.length - 1) {
			shown /= 1000;
			unit++;
		}
		String text = java.math.BigDecimal.valueOf(value).movePointLeft(3 * unit).setScale(2, java.math.RoundingMode.DOWN).toPlainString();
		return text.replaceAll("\\.?0+$", "") + UNITS[unit];
	}
}
