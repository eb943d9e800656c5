package com.app.scene;

public class TextSegment 
{
	ContentType kind;
	int	index;
	public	com.badlogic.gdx.graphics.b_2 color		= new com.badlogic.gdx.graphics.b_2();
	int	alpha;

	public void setStyle(int index, com.badlogic.gdx.graphics.b_2 color, int alpha)
	{
		this.index = index;
		this.color.a(color);
		this.alpha = alpha;
	}



}
