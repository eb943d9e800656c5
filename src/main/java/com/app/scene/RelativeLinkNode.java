/*
 * Relative layout data carrying a Padding; newInstance copies both the base fields and the Padding
 * so clones never share it, while copyFrom copies only the base fields.
 */
package com.app.scene;

import com.widget.layout.LayoutData;
import com.widget.layout.RelativeLayoutData;

public class RelativeLinkNode extends RelativeLayoutData implements DataHolder {
	
	Padding data=new Padding();
	
	public static RelativeLinkNode create()
	{
		return new RelativeLinkNode();
	}
	
	@Override
	public void copyFrom(LayoutData other)
	{
		super.copyFrom(other);
	}
	
	@Override
	public  LayoutData newInstance()
	{
		RelativeLinkNode r=new RelativeLinkNode();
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
