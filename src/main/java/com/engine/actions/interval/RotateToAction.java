/*
 * Rotates to an absolute angle: start takes the current rotation mod 360 and picks a delta between
 * -180 and 180 degrees, and update moves along that delta linearly.
 */
package com.engine.actions.interval;

import com.app.scene.animation.WrappableAction;

/** Turns the actor to an angle, the short way round. */
public class RotateToAction extends WrappableAction {
	protected float angle;
	protected float startAngle, deltaAngle;

	public static RotateToAction rotateTo(float duration, float angle) {
		RotateToAction rotate = new RotateToAction();
		rotate.initWithDuration(duration);
		rotate.angle = angle;
		return rotate;
	}

	@Override
	protected void start() {
		startAngle = actor.getRotation() % 360;
		deltaAngle = angle - startAngle;
		// Example: from 350 to 10, the raw delta -340 becomes +20.
		if (deltaAngle > 180) deltaAngle -= 360;
		if (deltaAngle < -180) deltaAngle += 360;
	}

	@Override
	public void update(float percentage) {
		actor.setRotation(startAngle + deltaAngle * percentage);
	}

	@Override
	public RotateToAction copy() {
		return rotateTo(duration, angle);
	}
}
