package com.b.f.m.tienlen.replay;

import com.game.screens.choiceroom.table.CardActor;

/** Run when a dealt card reaches this player's hand: it turns face up. */
class DealSoundTask implements Runnable
{
	final TienLenTable table;
	private final CardActor card;

	DealSoundTask(TienLenTable table, CardActor card)
	{
		this.table = table;
		this.card = card;
	}

	@Override
	public void run()
	{
		this.card.setFlipped(false);
	}
}
