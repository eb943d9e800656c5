package com.widget.layout;

public interface LayoutHolder{
	public LayoutData getLayoutData();
}
