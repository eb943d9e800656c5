/*
 * Moves the actor's scale from the values read at start to fixed targets, linearly on each axis;
 * the one-value factory uses the same target for both axes.
 */
package com.engine.actions.interval;

import com.app.scene.animation.WrappableAction;

/** Scales the actor from its scale to a scale. */
public class ScaleToAction extends WrappableAction {
	protected float scaleX, scaleY;
	protected float startX, startY;

	public static ScaleToAction scaleTo(float duration, float scale) {
		return scaleTo(duration, scale, scale);
	}

	public static ScaleToAction scaleTo(float duration, float scaleX, float scaleY) {
		ScaleToAction scale = new ScaleToAction();
		scale.initWithDuration(duration);
		scale.scaleX = scaleX;
		scale.scaleY = scaleY;
		return scale;
	}

	@Override
	protected void start() {
		startX = actor.getScaleX();
		startY = actor.getScaleY();
	}

	@Override
	public void update(float percentage) {
		// Example: from 0.5 to 1 at percentage 0.4 gives 0.5 + 0.5 * 0.4 = 0.7.
		actor.setScale(startX + (scaleX - startX) * percentage, startY + (scaleY - startY) * percentage);
	}

	@Override
	public ScaleToAction copy() {
		return scaleTo(duration, scaleX, scaleY);
	}
}
