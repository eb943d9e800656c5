/*
 * Rotates by a fixed delta from the angle read at start, adding delta times percentage, so
 * rotateBy(1, 90) on an actor at 30 ends at 120.
 */
package com.engine.actions.interval;

import com.app.scene.animation.WrappableAction;

/** Turns the actor by an angle from where it is. */
public class RotateBy extends WrappableAction {
	protected float deltaAngle;
	protected float startAngle;

	public static RotateBy rotateBy(float duration, float deltaAngle) {
		RotateBy rotate = new RotateBy();
		rotate.initWithDuration(duration);
		rotate.deltaAngle = deltaAngle;
		return rotate;
	}

	@Override
	protected void start() {
		startAngle = actor.getRotation();
	}

	@Override
	public void update(float percentage) {
		actor.setRotation(startAngle + deltaAngle * percentage);
	}

	@Override
	public RotateBy copy() {
		return rotateBy(duration, deltaAngle);
	}
}
