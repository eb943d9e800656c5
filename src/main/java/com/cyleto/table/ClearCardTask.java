package com.cyleto.table;

import com.game.screens.choiceroom.table.CardActor;

/**
 * Turns the given card back to its unflipped state.
 */
class ClearCardTask implements Runnable {
	/**
	 * Wrapped as a Runnable so the flip reset can be passed where a task is expected.
	 */
	final SamTable table;
	private final CardActor card;

	ClearCardTask(SamTable table, CardActor card) {
		this.table = table;
		this.card = card;
	}

	@Override
	public void run() {
		this.card.setFlipped(false);
	}
}
