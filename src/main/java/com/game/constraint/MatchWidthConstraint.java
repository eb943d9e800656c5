/*
 * Keeps the view's width equal to its parent's width, less the left and right of a DataHolder
 * layout data when the view is a TouchActor carrying one. Nothing happens unless the target is
 * positive and more than 0.016 from the current width; a TextLayout view then passes one more
 * check before resizing and calls updateLayout(false), while other views are resized directly.
 */
package com.game.constraint;

import com.app.ui.Actor;
import com.a.i.widget.BoxLayout;
import com.a.i.widget.TouchActor;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.app.scene.DataHolder;
import com.app.scene.TextLayout;

public final class MatchWidthConstraint extends Constraint {

	public MatchWidthConstraint(Actor view) {
		super(view);
	}

	@Override
    public void apply(float deltaSeconds) {
    	final Actor parent = view.getParent();
		final LayoutGroup layoutGroup = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, parent);
        final BoxLayout multiLayoutGroup = (BoxLayout) TypeCaster.cast(BoxLayout.class, parent);
		if (parent!= null) {
			final float parentWidth   = parent.getWidth();
			final float viewWidth = view.getWidth();
			float nodeWidth = parentWidth;
			TouchActor node = ((TouchActor) TypeCaster.cast(TouchActor.class, view));
			if (node != null) {
				if (node.getLayoutData() != null) {
					DataHolder dataHolderNode = ((DataHolder)TypeCaster.cast(DataHolder.class, node.getLayoutData()));
					if (dataHolderNode != null) {
						// Parent 400 with left 16 and right 24 gives 360.
						nodeWidth = parentWidth-dataHolderNode.getData().left- dataHolderNode.getData().right;
					}

				}
			}
			if ( (Math.abs(viewWidth-nodeWidth ) > 0.016f && nodeWidth > 0) ) {
				TextLayout nodeView = ((TextLayout)TypeCaster.cast(TextLayout.class, view));
				if(nodeView!=null){

					final float nodeHeight = nodeView.getLayoutHeight();
					if ((Math.abs(nodeHeight-nodeWidth) > 0.016f)) {
						view.setSize(nodeWidth, view.getHeight());
						nodeView.updateLayout(false);
						com.badlogic.gdx.Gdx.app.log("uiconstraint", "update text");
					}
				} else {
					view.setSize(nodeWidth, view.getHeight());
					com.badlogic.gdx.Gdx.app.log("uiconstraint", "resize match width");
				}
				// These run whenever the outer width check passed, whether or not the TextLayout
				// branch resized the view.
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
