package com.engine.actions.interval;

import com.app.callbacks.Callback;

/** Takes the actor off its parent (and so off the stage) at once. */
public class RemoveSelf extends Callback {

	public static RemoveSelf removeSelf() {
		return new RemoveSelf();
	}

	@Override
	public void update(float percentage) {
		actor.remove();
	}

	@Override
	public RemoveSelf copy() {
		return removeSelf();
	}
}
