/*
 * Rescales the view uniformly on each apply: when the view's width-to-height ratio exceeds
 * targetWidth/targetHeight, the scale becomes the view's height over targetHeight, otherwise 1.
 */
package com.game.constraint;

import com.app.ui.Actor;
import com.badlogic.gdx.math.Vector2;

public final class AspectRatioConstraint extends Constraint {
	float targetWidth = 0;
	float targetHeight = 0;
	
	Vector2 size2 = new Vector2();

	public AspectRatioConstraint(Actor view, float targetWidth, float targetHeight) {
		super(view);
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}

	@Override
    public void apply(float deltaSeconds) {
    	
    	// Both guards keep the two divisions below from dividing by zero.
    	if (targetHeight != 0 && view.getHeight() != 0) {
    		final float viewAspectRatio = targetWidth / targetHeight;

    		view.getSize(size2);
    		
    		final float aspectRatio = size2.x / size2.y;
    		
    		float scale = 1f;
    		
    		if (aspectRatio > viewAspectRatio) {
    			scale = size2.y / targetHeight;
    		}
    		
    		// Example: target 100x50 and a 300x100 view give ratio 3 > 2, so scale 100/50 = 2.
    		if (view.getScaleX() != scale) {
    			view.setScale(scale);
				com.badlogic.gdx.Gdx.app.log("uiconstraint", "rescale");
    		}

    	}
    	
    }

}
