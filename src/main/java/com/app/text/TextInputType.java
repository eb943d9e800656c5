package com.app.text;

/**
 * Text Input Type ( password and sentence)
 */
public enum TextInputType {
	/**
	 * sentence and password
	 */
	SENTENCE, PASSWORD
} // end TextInputType
