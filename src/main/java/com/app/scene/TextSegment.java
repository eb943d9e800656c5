/*
 * Base style for segments: an index, a color and an alpha, all set together by setStyle.
 */
package com.app.scene;

public class TextSegment 
{
	ContentType kind;
	int	index;
	public	com.badlogic.gdx.graphics.Color color		= new com.badlogic.gdx.graphics.Color();
	int	alpha;

	public void setStyle(int index, com.badlogic.gdx.graphics.Color color, int alpha)
	{
		this.index = index;
		this.color.set(color);
		this.alpha = alpha;
	}



}
