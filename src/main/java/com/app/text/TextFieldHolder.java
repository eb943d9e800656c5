package com.app.text;

/**
 * One static controller shared by all callers. It is null until assigned.
 */
public class TextFieldHolder {

	/**
	 * controller for text field
	 */
	static public TextFieldController controller;
} // end TextFieldHolder
