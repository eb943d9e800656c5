/*
 * Turns a finished touch on the fight button into a game.fight request that carries this player's
 * picked cards, sorted by the table, and hands it to the table's dispatch.
 */
package com.cyleto.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

/**
 * The "đánh" button sends the picked cards (game.fight).
 */
class FightButtonListener implements TextListener {
	final SamTable table;

	FightButtonListener(SamTable table) {
		this.table = table;
	}

	@Override
	public void onEvent(Object source, TouchPhase phase) {
		// Nothing is sent while a touch is still going on, or when no card is picked.
		if (phase != TouchPhase.END || this.table.highlightedCards.size == 0) {
			return;
		}
		RoomInfoRequest request = new RoomInfoRequest();
		request.info.putIntArray("cards", this.table.sortForSam(this.table.highlightedCards));
		request.name = "game.fight";
		request.isReady = true;
		this.table.dispatch(request);
	}
}
