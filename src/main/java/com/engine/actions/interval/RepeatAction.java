/*
 * Repeats an inner action times times, over a duration of times inner durations, and counts the
 * finished runs in count; each finished run is updated to 1, and the inner action is set on the
 * actor again before the next run.
 */
package com.engine.actions.interval;

import com.app.scene.animation.WrappableAction;

/** Runs an action a number of times, restarting it on the actor each time. */
public class RepeatAction extends WrappableAction {
	protected WrappableAction action;
	protected int times;
	protected int count;

	public static RepeatAction repeat(WrappableAction action, int times) {
		RepeatAction repeat = new RepeatAction();
		repeat.initWithDuration(action.getDuration() * times);
		repeat.action = action;
		repeat.times = times;
		return repeat;
	}

	@Override
	protected void start() {
		count = 0;
		action.setActor(actor);
	}

	@Override
	public void update(float percentage) {
		// Example: times 3 at percentage 0.5 gives total 1.5, so one run completes and the second
		// stands at 0.5.
		float total = percentage * times;
		while (count < times && actor != null && (total >= count + 1 || percentage >= 1)) {
			action.update(1);
			count++;
			if (count < times && actor != null) action.setActor(actor);
		}
		if (count < times && actor != null) action.update(total - count);
	}

	@Override
	public void finish() {
		action.finish();
		super.finish();
	}

	@Override
	public RepeatAction copy() {
		return repeat(action.copy(), times);
	}
}
