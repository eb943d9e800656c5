/*
 * Sends "game.fight" with the lifted cards, sorted, when the play button is released on the local
 * player's turn with at least one card lifted.
 */
package com.b.f.l.tienlen.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

/** The play button (danh): on the own turn, plays the lifted cards. */
class DanhTouchListener implements TextListener {
	final CardTable table;

	DanhTouchListener(CardTable table) {
		this.table = table;
	}

	@Override
	public void onEvent(Object emitter, TouchPhase type) {
		if (type == TouchPhase.END && table.currentTurn == table.tableState.mySeat && table.playedCards.size > 0) {
			RoomInfoRequest request = new RoomInfoRequest();
			request.info.putInt("seat", Integer.valueOf(table.tableState.mySeat));
			// playedCards is left as it is here; the fight handler clears it once the server
			// accepts the play from this seat.
			request.info.put("cards", table.sortCards(table.playedCards));
			request.name = "game.fight";
			request.isReady = true;
			table.dispatch(request);
		}
	}
}
