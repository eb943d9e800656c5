package com.cyleto.table;

import com.engine.action.instant.ForeverAction;
import com.engine.action.interval.ColorAction;
import com.engine.action.interval.DelayAction;
import com.engine.action.interval.SequenceAction;
import com.app.ui.Actor;

/**
 * Runs a two-step animation on the actor, then a delay.
 */
class ShowActorTask implements Runnable {
	final SamTable table;
	private final Actor actor;

	ShowActorTask(SamTable table, Actor actor) {
		this.table = table;
		this.actor = actor;
	}

	@Override
	public void run() {
		this.actor.addAction(SequenceAction.sequence(ColorAction.color(0.2F, 2.0F), ColorAction.color(0.2F, 1.5F),
				DelayAction.delay(3.0F), ForeverAction.create()));
	}
}
