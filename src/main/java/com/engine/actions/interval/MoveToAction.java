/*
 * Animates an actor to a fixed point. moveTo stores the duration and the target, start records the
 * actor's position when the action begins, and update moves it between the two.
 */
package com.engine.actions.interval;

import com.app.scene.animation.WrappableAction;
import com.badlogic.gdx.math.Vector2;

/** Moves the actor from where it is to a position. */
public class MoveToAction extends WrappableAction {
	protected float x, y;
	protected float startX, startY;

	public static MoveToAction moveTo(float duration, float x, float y) {
		MoveToAction move = new MoveToAction();
		move.initWithDuration(duration);
		move.x = x;
		move.y = y;
		return move;
	}

	public static MoveToAction moveTo(float duration, Vector2 position) {
		return moveTo(duration, position.x, position.y);
	}

	@Override
	protected void start() {
		Vector2 position = actor.getPosition();
		startX = position.x;
		startY = position.y;
	}

	@Override
	public void update(float percentage) {
		// Percentage 0 keeps the start and 1 lands exactly on the target; for example, start x 10,
		// target x 50 and 0.25 give 20.
		actor.setPosition(startX + (x - startX) * percentage, startY + (y - startY) * percentage);
	}

	@Override
	public MoveToAction copy() {
		return moveTo(duration, x, y);
	}
}
