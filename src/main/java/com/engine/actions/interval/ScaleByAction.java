/*
 * Multiplies the scale read at start by factorX and factorY, blending linearly: each axis gets
 * start plus (start times factor minus start) times percentage.
 */
package com.engine.actions.interval;

import com.app.scene.animation.WrappableAction;

/** Scales the actor by a factor of its scale. */
public class ScaleByAction extends WrappableAction {
	protected float factorX, factorY;
	protected float startX, startY;

	public static ScaleByAction scaleBy(float duration, float factorX, float factorY) {
		ScaleByAction scale = new ScaleByAction();
		scale.initWithDuration(duration);
		scale.factorX = factorX;
		scale.factorY = factorY;
		return scale;
	}

	@Override
	protected void start() {
		startX = actor.getScaleX();
		startY = actor.getScaleY();
	}

	@Override
	public void update(float percentage) {
		// Example: scale 2 with factor 1.5 stands at 2.5 halfway and ends at 3.
		actor.setScale(startX + (startX * factorX - startX) * percentage, startY + (startY * factorY - startY) * percentage);
	}

	@Override
	public ScaleByAction copy() {
		return scaleBy(duration, factorX, factorY);
	}
}
