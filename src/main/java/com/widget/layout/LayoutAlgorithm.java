package com.widget.layout;

/**
 * Widget layout algorithms appliers
 */
public abstract class LayoutAlgorithm {

	/**
	 * Called only while the layout is dirty, after the children are sorted.
	 */
	public abstract void apply(LayoutGroup group);
	
}
