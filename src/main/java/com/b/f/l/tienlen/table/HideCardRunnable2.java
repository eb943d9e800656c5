/*
 * Runnable that calls setFlipped(false) on the card it was given when it runs.
 */
package com.b.f.l.tienlen.table;

import com.game.screens.choiceroom.table.CardActor;

class HideCardRunnable2 implements Runnable {
	final CardTable table;
	private final CardActor card;

	HideCardRunnable2(CardTable table, CardActor card) {
		this.table = table;
		this.card = card;
	}

	@Override
	public void run () {
		this.card.setFlipped(false);
	}
}
