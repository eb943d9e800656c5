package com.app.text;

/** receive the data from the TextFieldController and send data to it */
public interface TextFieldListener 
{
	/** set value for controller */
	public void setValue(String value);

	/** get text from controller */
	public String getText();
	
	/** get input type of text (password or sentence) */
	public TextInputType getInputType();
	
	/**
	 * get the filter kind of the text, one of the TextFieldFilter values
	 */
	public TextFieldFilter getFilter();
	
	/** set the limit for length of text */
	public void setMaxLength(int maxLength);
	
}
