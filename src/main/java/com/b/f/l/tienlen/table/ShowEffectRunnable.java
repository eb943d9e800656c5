/*
 * Runnable that, when run, queues on the given sprite two scale steps, a three-second delay and
 * removal from its parent, so each sprite is shown once.
 */
package com.b.f.l.tienlen.table;

import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;

class ShowEffectRunnable implements Runnable {
	final CardTable table;
	private final Actor sprite;

	ShowEffectRunnable(CardTable table, Actor sprite) {
		this.table = table;
		this.sprite = sprite;
	}

	@Override
	public void run () {
		this.sprite.addAction(SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 2.0F), ScaleToAction.scaleTo(0.2F, 1.5F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
	}
}
