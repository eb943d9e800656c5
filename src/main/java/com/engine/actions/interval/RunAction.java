package com.engine.actions.interval;

import com.app.callbacks.Callback;

/** Runs a task at once, at its place in a sequence. */
public class RunAction extends Callback {
	protected Runnable task;

	public static RunAction run(Runnable task) {
		RunAction run = new RunAction();
		run.task = task;
		return run;
	}

	@Override
	public void update(float percentage) {
		task.run();
	}

	@Override
	public RunAction copy() {
		return run(task);
	}
}
