/*
 * Animates an actor by a fixed offset. moveBy stores the duration and the offset, start records
 * where the actor is when the action begins, and update places it along the straight line from
 * there.
 */
package com.engine.actions.interval;

import com.app.scene.animation.WrappableAction;
import com.badlogic.gdx.math.Vector2;

/** Moves the actor by an offset from where it is. */
public class MoveByAction extends WrappableAction {
	protected float deltaX, deltaY;
	protected float startX, startY;

	public static MoveByAction moveBy(float duration, float deltaX, float deltaY) {
		MoveByAction move = new MoveByAction();
		move.initWithDuration(duration);
		move.deltaX = deltaX;
		move.deltaY = deltaY;
		return move;
	}

	public static MoveByAction moveBy(float duration, Vector2 delta) {
		return moveBy(duration, delta.x, delta.y);
	}

	@Override
	protected void start() {
		Vector2 position = actor.getPosition();
		startX = position.x;
		startY = position.y;
	}

	@Override
	public void update(float percentage) {
		// Worked: start (10, 20), delta (30, 0) and percentage 0.5 give (25, 20).
		actor.setPosition(startX + deltaX * percentage, startY + deltaY * percentage);
	}

	@Override
	public MoveByAction copy() {
		return moveBy(duration, deltaX, deltaY);
	}
}
