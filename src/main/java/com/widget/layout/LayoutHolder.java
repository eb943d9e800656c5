package com.widget.layout;

/**
 * The linear applier casts each holder to Actor, so holders must also be Actors.
 */
public interface LayoutHolder{
	public LayoutData getLayoutData();
	/** a touch actor's setRegistered, as the Mau Binh table calls it on a layout holder */
	default void setRegistered(boolean registered) {}
}
