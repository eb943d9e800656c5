/*
 * A text segment holding its string, font name, size, character limit and scale. create fills it
 * through setValues, which also sets the inherited style.
 */
package com.app.scene;

public final class TextRun extends TextSegment
{
	public String	text			= new String("");
	public String	font			= new String("");
	
	/**
	 * Font size
	 */
	public float			size			= 20;				// Default font size
	
	/**
	 * Optional max size in chars.
	 */
	public long		maxChars= -1;	// negative means no limit	

	
	/**
	 * Multiplier applied with the size; setValues leaves it unchanged, so create always yields 1.
	 */
	public float scale = 1;

	public TextRun()
	{
		kind = ContentType.TEXT;
	}

	public static TextRun create(int index, com.badlogic.gdx.graphics.Color color, int alpha, String text, String font, float fontSize, long maxChars)
	{
		TextRun segment = new TextRun();			
		segment.setValues(index, color, alpha, text, font, fontSize, maxChars);
		return segment;
	}

	public boolean setValues(int index, com.badlogic.gdx.graphics.Color color, int alpha, String txt, String fnt, float size, long maxChars)
	{		
		super.setStyle(index, color, alpha);		
		text=txt;
		font=fnt;
		this.size=size;		
		this.maxChars=maxChars;
		return true;
	}

}
