/*
 * When a touch ends, this sends the selected cards in a game.fight request. The cards go as an int
 * array, sorted by the table's sortCards.
 */
package com.b.f.m.tienlen.replay;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

/** The play button sends the picked cards (game.fight). */
class FightButtonListener implements TextListener
{
	final TienLenTable table;

	FightButtonListener(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onEvent(Object source, TouchPhase phase)
	{
		// An empty selection sends nothing, so this listener never asks to fight with no cards.
		if (phase != TouchPhase.END || this.table.selectedCards.size == 0) {
			return;
		}
		RoomInfoRequest request = new RoomInfoRequest();
		request.info.putIntArray("cards", this.table.sortCards(this.table.selectedCards));
		request.name = "game.fight";
		request.isReady = true;
		this.table.dispatch(request);
	}
}
