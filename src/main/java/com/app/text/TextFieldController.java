package com.app.text;

/** Abstract The controller for handle the edit text control
 */
public abstract class TextFieldController {
	/**
	 * listener listen the opration by user
	 */
	public TextFieldListener	listener;
	
	/**
	 * Subclasses supply configure and setText.
	 */
	public TextFieldController()
	{
	}// end TextFieldController
	
	/**
	 * config the textfield controller
	 */
	public abstract void configure(TextInputType textinputype, TextFieldFilter textfieldfilter, int maxlines, int maxlength);		
	
	/**
	 * set text to edittext 
	 */
	public abstract void setText(String text);
	
	/**
	 * set listener
	 */
	public void setListener(TextFieldListener aListener)
	{		
		// Only one listener is held. A new one replaces the previous one, and null is stored as
		// is.
		listener	= aListener;
	}	// end setListener
} // end TextFieldController
