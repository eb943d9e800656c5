package com.app.text;

/** text for filter , include decimal, number or phone...*/
public enum TextFieldFilter {
	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	DECIMAL, EMAIL, NUMERIC, PHONE, SINGLELINE, URL, ANY
} //end TextFieldFilter
