/*
 * Scales the view to cover its parent, keeping the proportions of its size, or of its image region
 * for an AsyncImage with an image. It resizes when the parent's size changed or the view is over
 * 0.016 smaller on either side.
 */
package com.game.constraint;

import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.badlogic.gdx.math.Vector2;
import com.app.scene.AsyncImage;

public final class FillParentConstraint extends Constraint {

	public FillParentConstraint(Actor view) {
		super(view);
	}


    /**
     * Parent size from the previous call; starting at 0, a nonzero parent resizes on the first
     * call.
     */
    float lastParentWidth;
    float lastParentHeight;

    @Override
    public void apply(float deltaSeconds) {
    	final Actor widget = view;
		final Actor parent = view.getParent();
    	if (parent != null) {
	    	final Vector2 size = widget.getSize();
	    	final AsyncImage drawableNode = (AsyncImage) TypeCaster.cast(AsyncImage.class, widget);

	    	if (drawableNode != null && drawableNode.image != null) {
				size.x = drawableNode.image.getRegionWidth();
				size.y = drawableNode.image.getRegionHeight();
			}

	    	if ( lastParentHeight != parent.getHeight() ||
					 lastParentWidth != parent.getWidth()   ||
					(widget.getWidth() < parent.getWidth() && parent.getWidth() - widget.getWidth() > 0.016) ||
					(widget.getHeight() < parent.getHeight() && parent.getHeight() - widget.getHeight() > 0.016)) {

				com.badlogic.gdx.Gdx.app.log("uiconstraint", "fill parent width height");
				// The larger ratio makes both sides reach the parent: a 50x100 region in a 200x200
				// parent scales by 4 to 200x400.
				widget.setSizeVector(size.scl(Math.max(parent.getHeight() / size.y, parent.getWidth() / size.x)));
			}

	    	lastParentHeight = parent.getHeight();
	    	lastParentWidth = parent.getWidth();
    	}
    }
}
