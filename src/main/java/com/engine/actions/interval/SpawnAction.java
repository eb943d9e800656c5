/*
 * Runs all parts on one actor at once, over the longest part's duration. Each part gets the
 * elapsed time over its own duration, capped at 1, and a done flag keeps a completed part from
 * being updated again.
 */
package com.engine.actions.interval;

import com.app.callbacks.Callback;
import com.app.scene.animation.WrappableAction;
import com.badlogic.gdx.utils.a_2;

/** Runs its parts together; it lasts as long as the longest. */
public class SpawnAction extends WrappableAction {
	protected Callback[] actions;
	protected boolean[] done;

	public static SpawnAction spawn(Callback... actions) {
		SpawnAction spawn = new SpawnAction();
		spawn.actions = actions;
		spawn.done = new boolean[actions.length];
		float longest = 0;
		for (Callback action : actions) {
			longest = Math.max(longest, SequenceAction.durationOf(action));
		}
		spawn.initWithDuration(longest);
		return spawn;
	}

	public static SpawnAction spawn(a_2 actions) {
		return spawn(SequenceAction.toArray(actions));
	}

	@Override
	protected void start() {
		for (int i = 0; i < actions.length; i++) {
			// The flags are cleared on each start, so a restarted spawn runs every part again.
			done[i] = false;
			actions[i].setActor(actor);
		}
	}

	@Override
	public void update(float percentage) {
		float time = percentage * duration;
		for (int i = 0; i < actions.length && actor != null; i++) {
			if (done[i]) continue;
			float length = SequenceAction.durationOf(actions[i]);
			// Example: parts of 1 and 3 seconds at percentage 0.5 give time 1.5, so the first part
			// is complete and the second stands at 0.5.
			float part = (length <= 0 || percentage >= 1) ? 1 : Math.min(1, time / length);
			actions[i].update(part);
			done[i] = part >= 1;
		}
	}

	@Override
	public void finish() {
		for (Callback action : actions) {
			action.finish();
		}
		super.finish();
	}

	@Override
	public SpawnAction copy() {
		Callback[] parts = new Callback[actions.length];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = actions[i].copy();
		}
		return spawn(parts);
	}
}
