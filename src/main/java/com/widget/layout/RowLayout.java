/*
 * Places a group's children in a row from left to right, each one starting where the previous
 * child's right edge plus its right margin ended.
 */
package com.widget.layout;

import com.app.ui.Actor;
import com.a.i.widget.TouchActor;
import com.engine.util.TypeCaster;

/**
 * Arrange actors from left to right
 */
public final class RowLayout extends LayoutAlgorithm {

	public static RowLayout create() {
		return new RowLayout();
	}
	
	@Override
	public void apply(LayoutGroup group) {
        
		final float emptyWidth = 0;
		final com.badlogic.gdx.math.Vector2 size = group.getLayoutSize();
        final com.badlogic.gdx.utils.a_2 children = group.getChildList();
        int count = children.b;
        float previousChild = emptyWidth;
        for (int i=0;i<count;i++) {
        	final TouchActor child = ((TouchActor)TypeCaster.cast(TouchActor.class, children.a(i)));
        	if (child==null) continue;
        	final LinearLayoutData data = ((LinearLayoutData)TypeCaster.cast(LinearLayoutData.class, child.getLayoutData()));
        	// Children without LinearLayoutData are skipped and do not advance the row.
        	if (data!=null) {
        		final Alignment alignment = data.getAlignment();
	        	final com.badlogic.gdx.math.Vector2 origin = child.getOrigin();
	        	com.badlogic.gdx.math.Vector2 parentSize = ((Actor) children.a(i)).getSize();	 
	            // x turns the running left edge into an origin-relative position, and y defaults
	            // to top alignment. For a group of height 100 and a child of height 20 with origin
	            // 0.5, top alignment gives 90, BOTTOM gives 10 and CENTER_VERTICAL gives 50.
	            float x = previousChild+origin.x*parentSize.x;
	            float y = (size.y-(1-origin.y)*parentSize.y);
	            switch (alignment) {
		            case BOTTOM: {
		            	y = 		 origin.y*parentSize.y;
		            } break;
		            case CENTER_VERTICAL: {
		            	y = 		 size.y/2f - (0.5f - origin.y)*parentSize.y;
		            } break;
		        	default: break;
	            }
	            Margin margin = data.getMargin();
	            ((Actor) children.a(i)).setPosition(x+margin.marginLeft, y-margin.marginTop);
	            // The next child starts at this child's right edge, taken after its left margin is
	            // applied, plus its right margin.
	            previousChild = child.getRightEdge() + margin.marginRight;
        	}
        }
	}
}
