/*
 * Steps its inner action by the frame time and, each time that action finishes, restarts it on the
 * same actor; it reports done only once it has no actor.
 */
package com.engine.actions.interval;

import com.app.callbacks.Callback;
import com.app.scene.animation.WrappableAction;
import com.app.ui.Actor;

/** Runs an action over and over until it is stopped. */
public class RepeatForeverAction extends Callback {
	protected WrappableAction action;

	public static RepeatForeverAction repeatForever(WrappableAction action) {
		RepeatForeverAction repeat = new RepeatForeverAction();
		repeat.action = action;
		return repeat;
	}

	@Override
	public void setActor(Actor actor) {
		super.setActor(actor);
		action.setActor(actor);
	}

	@Override
	public void step(float dt) {
		if (actor == null) return;
		action.step(dt);
		if (action.isDone() && actor != null) {
			// The time past the end is carried into the restarted run, unless it is zero or at
			// least a whole run, so the loop keeps its pace.
			float over = action.getElapsed() - action.getDuration();
			action.setActor(actor);
			if (over > 0 && over < action.getDuration()) action.step(over);
		}
	}

	@Override
	public boolean isDone() {
		return actor == null;
	}

	@Override
	public void finish() {
		action.finish();
		super.finish();
	}

	@Override
	public RepeatForeverAction copy() {
		return repeatForever(action.copy());
	}
}
