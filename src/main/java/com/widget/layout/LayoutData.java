/*
 * Base layout settings for one child: a margin, plus a LayoutType that subclass constructors
 * overwrite. setMargin copies values in and getMargin hands out a fresh Margin, so the stored
 * instance is never shared. copy() builds through newInstance so that a subclass gets its own type
 * back.
 */
package com.widget.layout;

public class LayoutData {
	protected Margin margin;
	protected LayoutType layoutType;
	
	public static LayoutData create(){
		return new LayoutData();
	}
	
	public LayoutData(){
		this.layoutType = LayoutType.NONE;
		this.margin = new Margin();
	}
	
	/**
	 * Only the margin is copied; the type stays the one the receiver's constructor set.
	 */
	public void copyFrom(final LayoutData ld){
		this.margin.set(ld.getMargin());
	}
	
	public void setMargin(final Margin m){
		this.margin.set(m);
	}

	public Margin getMargin() {
		return new Margin(this.margin);
	}
	
	public LayoutType getType() {
		return this.layoutType;
	}
	
	public LayoutData newInstance(){
		return create();
	}
	
	public LayoutData copy(){
		LayoutData result = newInstance();
		result.copyFrom(this);
		return result;
	}

	@Override
	public Object clone(){
		return copy();
	}
}
