/*
 * Fits the view's width to its content, with a path chosen by the view's type. A TextureWidget
 * keeps its height and takes the width matching its region's width-to-height ratio. A LayoutGroup
 * that is not a BoxLayout wraps its children: the sum of child widths plus horizontal margins for
 * HORIZONTAL, the widest child with margins for VERTICAL, or the first child's width for ABSOLUTE,
 * less the left and right of a DataHolder layout data where present. After a resize, any
 * LayoutGroup or BoxLayout parent is marked dirty.
 */
package com.game.constraint;

import com.app.ui.Actor;
import com.a.i.widget.BoxLayout;
import com.a.i.widget.TextureWidget;
import com.a.i.widget.TouchActor;
import com.widget.layout.LayoutData;
import com.widget.layout.LayoutGroup;
import com.widget.layout.LayoutMode;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Vector2;
import com.app.scene.DataHolder;

public final class WrapWidthConstraint extends Constraint {
	public WrapWidthConstraint(Actor view) {
		super(view);
	}

	@Override
    public void apply(float deltaSeconds) {

		// The parent casts are made once and shared by every branch; either may be null, so each
		// markDirty call on them is guarded.
		final Actor parent	  			   = view.getParent();
		final LayoutGroup layoutGroup      = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, parent);
		final BoxLayout multiLayoutGroup = (BoxLayout) TypeCaster.cast(BoxLayout.class, parent);



    	final TextureWidget drawableNode = (TextureWidget) TypeCaster.cast(TextureWidget.class, view);
    	if (drawableNode != null) {

			final Vector2  size    		   = drawableNode.getRegionSize();
			final float nodeYxRatio	   = size.x 	 / size.y;
			final float viewYxRatio    = drawableNode.getWidth() / drawableNode.getHeight();

	        if (Math.abs(nodeYxRatio - viewYxRatio) > 0.016f) {	        	
				com.badlogic.gdx.Gdx.app.log("uiconstraint", "resize image wrap width");
				// The expression reduces to height times nodeYxRatio: a 64x32 region on a 100x100
				// view gives 2 * 100 / 1 = 200.
				drawableNode.setSize(nodeYxRatio * drawableNode.getWidth() / viewYxRatio, drawableNode.getHeight());

				if(layoutGroup!=null){
        			layoutGroup.markDirty();
				}
        		if(multiLayoutGroup!=null){
        			multiLayoutGroup.markDirty();
				}
    		}

    	} else {
    		
    		// A BoxLayout view is left untouched; only other LayoutGroup views are wrapped.
    		final BoxLayout box         = (BoxLayout) TypeCaster.cast(BoxLayout.class, view);

    		if (box == null) {
    		
	    		final LayoutGroup layout    = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, view);
	    		if (layout != null && layout.getLayoutMode() == LayoutMode.HORIZONTAL) {


					int childCount = layout.getChildCount();
					final float currLayoutWidth   = layout.getWidth();
					float newLayoutWidth = 0;
					for (int i = 0; i < childCount; i++) {
						// Children that are not TouchActors are skipped and add nothing.
						final TouchActor child = (TouchActor) TypeCaster.cast(TouchActor.class, layout.getChildren().a(i));
						if (child != null) {
							// Three 60-wide children with margins of 4 and 6 each give 210.
							newLayoutWidth += child.getWidth();
							LayoutData childData = child.getLayoutData();
							if (childData != null) {
								newLayoutWidth += childData.getMargin().marginLeft + childData
										.getMargin().marginRight;
							}
						}
					}

					// With left 5 and right 5, a sum of 210 becomes 200.
					DataHolder dataHolderNode = ((DataHolder)TypeCaster.cast(DataHolder.class, layout.getLayoutData()));
					if (dataHolderNode != null) {
						newLayoutWidth = newLayoutWidth - dataHolderNode.getData().left - dataHolderNode.getData().right;
					}
					
					// The 0.016 tolerance keeps small float differences from causing a resize and
					// log on each apply.
					if (Math.abs(currLayoutWidth - newLayoutWidth) > 0.016f) {
						com.badlogic.gdx.Gdx.app.log("uiconstraint", "wrap content layout width horizontal");
						layout.setSize(newLayoutWidth, layout.getHeight());
						layout.markDirty();
						if(layoutGroup!=null){
	        				layoutGroup.markDirty();
						}
	        			if(multiLayoutGroup!=null){
	        				multiLayoutGroup.markDirty();
						}
					}
					
				} else if (layout != null && layout.getLayoutMode() == LayoutMode.VERTICAL) {
		    		
					int childCount = layout.getChildCount();
					final float currLayoutWidth   = layout.getWidth();
					float newLayoutWidth = 0;
					for (int i = 0; i < childCount; i++) {
						final TouchActor child = (TouchActor) TypeCaster.cast(TouchActor.class, layout.getChildren().a(i));
						if (child != null) {
							float width = child.getWidth();
							LayoutData childData = child.getLayoutData();
							if (childData != null) {
								width += childData.getMargin().marginLeft + childData
										.getMargin().marginRight;
							}
							// Widths with margins of 80, 120 and 95 give 120, the widest child.
							newLayoutWidth = Math.max(newLayoutWidth, width);
						}
					}

					DataHolder dataHolderNode = ((DataHolder)TypeCaster.cast(DataHolder.class, layout.getLayoutData()));
					if (dataHolderNode != null) {
						newLayoutWidth = newLayoutWidth - dataHolderNode.getData().left - dataHolderNode.getData().right;
					}
					
					if (Math.abs(currLayoutWidth - newLayoutWidth) > 0.016f) {
						com.badlogic.gdx.Gdx.app.log("uiconstraint", "wrap content layout width vertical");
						layout.setSize(newLayoutWidth, layout.getHeight());
						layout.markDirty();
						if(layoutGroup!=null){
	        				layoutGroup.markDirty();
						}
	        			if(multiLayoutGroup!=null){
	        				multiLayoutGroup.markDirty();
						}
					}
				
				} else if (layout != null && layout.getLayoutMode() == LayoutMode.ABSOLUTE) {

					// Only the first child counts in ABSOLUTE mode, and an empty layout keeps its
					// width.
					if (layout.getChildCount() >= 1) {
						Actor drawNode = (Actor) layout.getChildren().a(0);
						final float currLayoutWidth   = layout.getWidth();
						final float newLayoutWidth    = drawNode.getWidth();
						if (Math.abs(currLayoutWidth-newLayoutWidth ) > 0.016f) {
							layout.setSize(drawNode.getWidth(), layout.getHeight());
							// The child keeps its y and gets x equal to origin.x times its width,
							// so origin x 0.5 on a 60-wide child gives 30.
							drawNode.setPosition(drawNode.getOrigin().x*drawNode.getWidth(),drawNode.getPosition().y);
							layout.markDirty();
							if(layoutGroup!=null){
	        					layoutGroup.markDirty();
							}
	        				if(multiLayoutGroup!=null){
	        					multiLayoutGroup.markDirty();
							}
	    				
	    				}
					}
				}
    		
    		}
    	}
    }
}
