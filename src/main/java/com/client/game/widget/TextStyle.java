/*
 * Glyph styles for TextLabel, which maps each one to a glyph code.
 */
package com.client.game.widget;

public enum TextStyle
{
	DEFAULT, 
	WHITE_BIG, 
	WHITE_SMALL, 
	YELLOW;
}
