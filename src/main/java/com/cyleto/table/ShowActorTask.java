/*
 * A Runnable that adds one action sequence to its actor: two ScaleToAction steps with arguments
 * (0.2, 2.0) and (0.2, 1.5), a 3-second delay, then RemoveSelf.
 */
package com.cyleto.table;

import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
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
		// Each run adds another full sequence to the same actor.
		this.actor.addAction(SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F),
				DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
	}
}
