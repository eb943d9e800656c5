/*
 * Layout data for the linear applier, adding an Alignment that starts at NONE and marking the type
 * LINEAR.
 */
package com.widget.layout;

public class LinearLayoutData extends LayoutData {
	protected Alignment alignment;
	
	
	public static LinearLayoutData createLinear(){
		return new LinearLayoutData();
	}
	
	public LinearLayoutData(){
		super();
		this.alignment = Alignment.NONE;
		this.layoutType = LayoutType.LINEAR;
	}
	
	@Override
	public void copyFrom(final LayoutData ld){
		super.copyFrom(ld);
		// From a plain LayoutData only the margin is copied, and the alignment stays as it was.
		if(ld instanceof LinearLayoutData)
			setAlignment(((LinearLayoutData) ld).getAlignment());
	}
	
	public void setAlignment(final Alignment a){
		this.alignment = a;
	}
	
	@Override
	public LayoutData newInstance(){
		return createLinear();
	}

	public Alignment getAlignment() {
		return this.alignment;
	}
	
	
}
