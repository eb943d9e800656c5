package com.app.scene;

/**
 * Padding margins in four directions.
 */
public class Padding {
	/**
	 * The padding on the left side.
	 */
	public float left;
	/**
	 * The padding on the top side.
	 */
	public float top;
	/**
	 * The padding on the right side.
	 */
	public float right;
	/**
	 * The padding on the bottom side.
	 */
	public float bottom;

	/**
	 * All four margins start at 0.
	 */
	public Padding() {
		this(0.0f, 0.0f, 0.0f, 0.0f);
	}
	
	/**
	 * Creates padding with the given margins.
	 *
	 * @param left
	 *            The padding on the left side.
	 * @param top
	 *            The padding on the top side.
	 * @param right
	 *            The padding on the right side.
	 * @param bottom
	 *            The padding on the bottom side.
	 */
	public Padding(float left, float top, float right, float bottom) {
		set(left,top,right,bottom);
	}
	
	public Padding(Padding b)
	{
		// Copies the four values, so later changes to b don't reach this padding.
		this(b.left,b.top,b.right,b.bottom);		
	}
	
	public Padding copy()
	{
		return new Padding(this);
	}
	
	public void set(float left, float top, float right, float bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	/**
	 * Copies the values of p; no reference to p is kept.
	 */
	public void set(Padding p)
	{
		set(p.left,p.top,p.right,p.bottom);
	}

	/**
	 @see Object#clone()
	 */
	@Override
	public Object clone() {
		// Returns a new Padding through copy rather than Object.clone, so Cloneable isn't needed
		// and nothing is thrown.
		return copy();
	}
}
