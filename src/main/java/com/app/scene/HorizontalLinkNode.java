/*
 * Linear layout data with a Padding payload. copyFrom copies only the base layout fields, while
 * newInstance also copies the Padding, so a clone never shares it.
 */
package com.app.scene;

import com.widget.layout.LayoutData;
import com.widget.layout.LinearLayoutData;

public class HorizontalLinkNode extends LinearLayoutData implements DataHolder {

	public Padding data=new Padding();
	
	public static HorizontalLinkNode create()
	{
		return  new HorizontalLinkNode();
	}
	
	@Override
	public void copyFrom(LayoutData other)
	{
		super.copyFrom(other);
	}
	
	@Override
	public  LayoutData newInstance()
	{
		HorizontalLinkNode r=new HorizontalLinkNode();
		r.copyFrom(this);
		r.data=data.copy();
		return r;
	}
	
	@Override
	public Padding getData()
	{
		return this.data;
	}
}
