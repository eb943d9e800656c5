/*
 * Layout data for the relative solver. It holds a RelativePosition (NONE by default), the view's
 * own name, the name of the view it is anchored to, and a placed flag that the solver clears and
 * sets during each pass. Names are compared with equals and are stored and returned as copies.
 */
package com.widget.layout;

public class RelativeLayoutData extends LayoutData {
	protected RelativePosition position;
	protected String anchorName;
	protected String ownName;
	protected boolean placed;
	
	public static RelativeLayoutData createRelative(){
		return new RelativeLayoutData();
	}
	
	public RelativeLayoutData(){
		super();
		layoutType = LayoutType.RELATIVE;
		position = RelativePosition.NONE;
		// An empty anchor name makes the solver's anchor search return null.
		anchorName = new String("");
		ownName = new String("");
		placed = false;
	}
	
	@Override
	public void copyFrom(final LayoutData ld){
		// The placed flag is not copied, so a fresh copy starts unplaced.
		super.copyFrom(ld);
		if(ld instanceof RelativeLayoutData){
			RelativeLayoutData rlp = (RelativeLayoutData) ld;
			setPosition(rlp.getPosition());
			setOwnName(rlp.ownName);
			setAnchorName(rlp.anchorName);
		}
	}
	
	public void setPosition(final RelativePosition p){
		this.position = p;
	}
	
	public void setAnchorName(final String anchor){
		this.anchorName  = new String(anchor);
	}

	public void setOwnName(final String own){
		this.ownName = new String(own);
	}

	@Override
	public LayoutData newInstance(){
		return createRelative();
	}

	public RelativePosition getPosition(){
		return this.position;
	}
	
	public String getAnchorName(){
		return new String(this.anchorName);
	}

	public String getOwnName(){
		return new String(this.ownName);
	}
}
