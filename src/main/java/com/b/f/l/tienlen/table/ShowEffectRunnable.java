package com.b.f.l.tienlen.table;

import com.engine.actions.instant.ForeverAction;
import com.engine.actions.interval.ColorAction;
import com.engine.actions.interval.DelayAction;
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
		this.sprite.runAction(SequenceAction.create(ColorAction.create(0.2F, 2.0F), ColorAction.create(0.2F, 1.5F), DelayAction.create(3.0F), ForeverAction.create()));
	}
}
