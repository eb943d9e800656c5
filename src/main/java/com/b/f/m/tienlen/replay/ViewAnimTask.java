package com.b.f.m.tienlen.replay;

import com.app.ui.Actor;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;

/** Run when a money label has reached its seat: it pops, stays a moment and goes. */
class ViewAnimTask implements Runnable
{
	final TienLenTable table;
	private final Actor view;

	ViewAnimTask(TienLenTable table, Actor view)
	{
		this.table = table;
		this.view = view;
	}

	@Override
	public void run()
	{
		this.view.addAction(SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 1.2F), ScaleToAction.scaleTo(0.2F, 1.0F), DelayAction.delay(3.0F), RemoveSelf.removeSelf()));
	}
}
