package com.app.scene.animation;

import com.app.callbacks.Callback;
import com.app.ui.Actor;

/**
 * An action that runs over a duration: each step adds the frame's time and applies the action at
 * the share of its duration that has passed, 0 to 1. Setting the actor (re)starts it.
 */
public class WrappableAction extends Callback {
	protected float duration;
	protected float elapsed;

	public boolean initWithDuration(float duration) {
		this.duration = duration;
		this.elapsed = 0;
		return true;
	}

	public float getDuration() {
		return duration;
	}

	public float getElapsed() {
		return elapsed;
	}

	@Override
	public void setActor(Actor actor) {
		super.setActor(actor);
		elapsed = 0;
		if (actor != null) start();
	}

	/** Takes the actor's starting values when the action (re)starts on it. */
	protected void start() {
	}

	@Override
	public void step(float dt) {
		if (actor == null) return;
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return actor == null || elapsed >= duration;
	}

	@Override
	public WrappableAction copy() {
		WrappableAction action = new WrappableAction();
		action.initWithDuration(duration);
		return action;
	}
}
