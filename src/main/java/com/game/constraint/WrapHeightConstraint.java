/*
 * Fits the view's height to its content, with a path chosen by the view's type. A TextureWidget
 * keeps its width and takes the height matching its region's height-to-width ratio. A LayoutGroup
 * that is not a BoxLayout wraps its children: the sum of child heights plus vertical margins for
 * VERTICAL, the tallest child with margins for HORIZONTAL, or the first child's height for
 * ABSOLUTE, less the top and bottom of a DataHolder layout data where present. After a resize, any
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

public final class WrapHeightConstraint extends Constraint {
	public WrapHeightConstraint(Actor view) {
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
			final float nodeYxRatio	   = size.y 	 / size.x;
			final float viewYxRatio    = drawableNode.getHeight() / drawableNode.getWidth();

	        if (Math.abs(nodeYxRatio - viewYxRatio) > 0.016f) {	        	
				com.badlogic.gdx.Gdx.app.log("uiconstraint", "resize image wrap height");
				// The expression reduces to width times nodeYxRatio: a 64x32 region on a 100x100
				// view gives 0.5 * 100 / 1 = 50.
				drawableNode.setSize(drawableNode.getWidth(), nodeYxRatio * drawableNode.getHeight() / viewYxRatio);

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
	    		if (layout != null && layout.getLayoutMode() == LayoutMode.VERTICAL) {


					int childCount = layout.getChildCount();
					final float currLayoutHeight   = layout.getHeight();
					float newLayoutHeight = 0;
					for (int i = 0; i < childCount; i++) {
						// Children that are not TouchActors are skipped and add nothing.
						final TouchActor child = (TouchActor) TypeCaster.cast(TouchActor.class, layout.getChildren().a(i));
						if (child != null) {
							// Three 40-high children with margins of 5 and 5 each give 150.
							newLayoutHeight += child.getHeight();
							LayoutData childData = child.getLayoutData();
							if (childData != null) {
								newLayoutHeight += childData.getMargin().marginTop + childData
										.getMargin().marginBottom;
							}
						}
					}

					// With top 10 and bottom 10, a sum of 150 becomes 130.
					DataHolder dataHolderNode = ((DataHolder)TypeCaster.cast(DataHolder.class, layout.getLayoutData()));
					if (dataHolderNode != null) {
						newLayoutHeight = newLayoutHeight - dataHolderNode.getData().top - dataHolderNode.getData().bottom;
					}
					
					// The 0.016 tolerance keeps small float differences from causing a resize and
					// log on each apply.
					if (Math.abs(currLayoutHeight - newLayoutHeight) > 0.016f) {
						com.badlogic.gdx.Gdx.app.log("uiconstraint", "wrap content layout height vertical");
						layout.setSize(layout.getWidth(), newLayoutHeight);
						layout.markDirty();
						if(layoutGroup!=null){
	        				layoutGroup.markDirty();
						}
	        			if(multiLayoutGroup!=null){
	        				multiLayoutGroup.markDirty();
						}
					}
					
				} else if (layout != null && layout.getLayoutMode() == LayoutMode.HORIZONTAL) {
		    		
					int childCount = layout.getChildCount();
					final float currLayoutHeight   = layout.getHeight();
					float newLayoutHeight = 0;
					for (int i = 0; i < childCount; i++) {
						final TouchActor child = (TouchActor) TypeCaster.cast(TouchActor.class, layout.getChildren().a(i));
						if (child != null) {
							float height = child.getHeight();
							LayoutData childData = child.getLayoutData();
							if (childData != null) {
								height += childData.getMargin().marginTop + childData
										.getMargin().marginBottom;
							}
							// Heights with margins of 30, 55 and 40 give 55, the tallest child.
							newLayoutHeight = Math.max(newLayoutHeight, height);
						}
					}

					DataHolder dataHolderNode = ((DataHolder)TypeCaster.cast(DataHolder.class, layout.getLayoutData()));
					if (dataHolderNode != null) {
						newLayoutHeight = newLayoutHeight - dataHolderNode.getData().top - dataHolderNode.getData().bottom;
					}
					
					if (Math.abs(currLayoutHeight - newLayoutHeight) > 0.016f) {
						com.badlogic.gdx.Gdx.app.log("uiconstraint", "wrap content layout height horizontal");
						layout.setSize(layout.getWidth(), newLayoutHeight);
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
					// height.
					if (layout.getChildCount() >= 1) {
						Actor drawNode = (Actor) layout.getChildren().a(0);
						final float currLayoutHeight = layout.getHeight();
						final float newLayoutHeight = drawNode.getHeight();
						if (Math.abs(currLayoutHeight-newLayoutHeight) > 0.016f) {
							layout.setSize(layout.getWidth(), drawNode.getHeight());
							// The child keeps its x and gets y equal to origin.y times its height,
							// so origin y 0.5 on an 80-high child gives 40.
							drawNode.setPosition(drawNode.getPosition().x, drawNode.getOrigin().y * drawNode.getHeight());
							layout.markDirty();
							if (layoutGroup != null) {
								layoutGroup.markDirty();
							}
							if (multiLayoutGroup != null) {
								multiLayoutGroup.markDirty();
							}
						}
					}
				}
    		
    		}
    	}
    }
}
