/*
 * Plays Callback parts in order on one actor, over a duration equal to the sum of the parts'
 * durations; instant parts count as zero. started marks the last part given the actor and finished
 * the first part not yet complete. Each update therefore resumes from the current part, sets a
 * part on the actor only once, and completes every earlier part before moving on.
 */
package com.engine.actions.interval;

import com.app.callbacks.Callback;
import com.app.scene.animation.WrappableAction;
import com.badlogic.gdx.utils.a_2;

/** Runs its parts one after another; each part starts on the actor when the one before it ends. */
public class SequenceAction extends WrappableAction {
	protected Callback[] actions;
	protected int started;
	protected int finished;

	public static SequenceAction sequence(Callback... actions) {
		SequenceAction sequence = new SequenceAction();
		sequence.initWithActions(actions);
		return sequence;
	}

	public static SequenceAction sequence(a_2 actions) {
		return sequence(toArray(actions));
	}

	static Callback[] toArray(a_2 actions) {
		Callback[] parts = new Callback[actions.b];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = (Callback) actions.a(i);
		}
		return parts;
	}

	/** The duration of a part: an instant one (show, run...) takes none. */
	static float durationOf(Callback action) {
		return action instanceof WrappableAction ? ((WrappableAction) action).getDuration() : 0;
	}

	public boolean initWithActions(Callback[] actions) {
		this.actions = actions;
		float total = 0;
		for (Callback action : actions) {
			total += durationOf(action);
		}
		return initWithDuration(total);
	}

	@Override
	protected void start() {
		started = -1;
		finished = 0;
	}

	@Override
	public void update(float percentage) {
		float time = percentage * duration;
		float begin = 0;
		for (int i = 0; i < actions.length && actor != null; i++) {
			float length = durationOf(actions[i]);
			if (i >= finished) {
				// A part whose start time still lies ahead waits, except on the last update, which
				// runs every remaining part.
				if (time < begin && percentage < 1) break;
				if (i > started) {
					started = i;
					actions[i].setActor(actor);
				}
				// Example: parts of 1 and 2 seconds at percentage 0.5 give time 1.5, so the first
				// part completes and the second gets (1.5 - 1) / 2 = 0.25.
				float part = (length <= 0 || percentage >= 1) ? 1 : Math.min(1, (time - begin) / length);
				actions[i].update(part);
				if (part < 1) break;
				finished = i + 1;
			}
			begin += length;
		}
	}

	@Override
	public void finish() {
		// Only the parts that were started get finished.
		for (int i = 0; i <= started && i < actions.length; i++) {
			actions[i].finish();
		}
		super.finish();
	}

	@Override
	public SequenceAction copy() {
		Callback[] parts = new Callback[actions.length];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = actions[i].copy();
		}
		return sequence(parts);
	}
}
