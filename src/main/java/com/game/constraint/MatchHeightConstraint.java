/*
 * Keeps the view's height equal to its parent's height, less the top and bottom of a DataHolder
 * layout data when the view is a TouchActor carrying one. It resizes only to a positive target
 * more than 0.016 from the current height, then marks any LayoutGroup or BoxLayout parent dirty.
 */
package com.game.constraint;

import com.app.ui.Actor;
import com.a.i.widget.BoxLayout;
import com.a.i.widget.TouchActor;
import com.widget.layout.LayoutGroup;
import com.engine.util.TypeCaster;
import com.app.scene.DataHolder;

public final class MatchHeightConstraint extends Constraint {

	public MatchHeightConstraint(Actor view) {
		super(view);
	}

	@Override
    public void apply(float deltaSeconds) {
    	final Actor parent = view.getParent();
		final LayoutGroup layoutGroup = (LayoutGroup) TypeCaster.cast(LayoutGroup.class, parent);
        final BoxLayout multiLayoutGroup = (BoxLayout) TypeCaster.cast(BoxLayout.class, parent);
		if (parent!= null) {
        	final float parentHeight   = parent.getHeight();
        	final float viewHeight = view.getHeight();
        	float nodeHeight = parentHeight;
			TouchActor node = ((TouchActor) TypeCaster.cast(TouchActor.class, view));
			if (node != null) {
				if (node.getLayoutData() != null) {
					DataHolder dataHolderNode = ((DataHolder)TypeCaster.cast(DataHolder.class, node.getLayoutData()));
					if (dataHolderNode != null) {
						// Parent 300 with top 10 and bottom 20 gives 270.
						nodeHeight = parentHeight-dataHolderNode.getData().top- dataHolderNode.getData().bottom;
					}

				}
			}
			if ( Math.abs(viewHeight-nodeHeight ) > 0.016f && nodeHeight > 0) {
				view.setSize(view.getWidth(), nodeHeight);
				if(layoutGroup!=null){
					layoutGroup.markDirty();
				}
				if(multiLayoutGroup!=null){
					multiLayoutGroup.markDirty();
				}
				com.badlogic.gdx.Gdx.app.log("uiconstraint", "resize match height");
			}
    	}
    }

}
