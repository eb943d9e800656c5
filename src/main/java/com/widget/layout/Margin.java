/*
 * Four spacing values the layout code uses to push a child away from the edge or neighbour it is
 * placed against.
 */
package com.widget.layout;

public class Margin{
	
	public static final Margin ZERO = new Margin();
	
	public float marginLeft;
	public float marginTop;
	public float marginRight;
	public float marginBottom;
	
	public Margin(){
		this(0,0,0,0);
	}

	public Margin(float left, float top, float right, float bottom){
		set(left,top,right,bottom);
	}
	
	/**
	 * Copy constructor, which LayoutData.getMargin uses to hand out a separate Margin.
	 */
	public Margin(final Margin m){
		this(m.marginLeft, m.marginTop, m.marginRight, m.marginBottom );
	}

	public void set(float left, float top, float right, float bottom){
		this.marginLeft 	= left;
		this.marginTop 		= top;
		this.marginRight 	= right;
		this.marginBottom 	= bottom;
	}
	
	public void set(final Margin m){
		set(m.marginLeft, m.marginTop, m.marginRight, m.marginBottom);
	}
}
