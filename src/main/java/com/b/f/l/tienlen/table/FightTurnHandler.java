/*
 * Reacts to a fight_turn message on a copy of it: it records the turn seat in the table, clears
 * all four seats, then marks only that seat with the turn's wait time. Afterwards it sets the
 * alpha of the play and skip buttons by whether the turn is the local seat's. onResult only casts
 * its argument to DataObject and forwards it to handle.
 */
package com.b.f.l.tienlen.table;

import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** The turn passes to a seat: its panel steps out and its timer runs; on the own turn the buttons light up. */
class FightTurnHandler implements ResultCallback {
	final CardTable table;

	FightTurnHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		DataObject fightTurn = new DataObject(data);
		int seat = fightTurn.getInt("fight_turn");
		table.currentTurn = seat;
		table.tableState.lastIndex = seat;
		// All four seats are cleared before the turn seat is marked, so the previous turn seat
		// does not keep its offset.
		for (int i = 0; i < 4; i++) {
			table.resetSeatCards(i);
			table.setSeatOffset(i, 0.0F, 0.0F);
		}
		table.setSeatActive(seat);
		// time_wait arrives in milliseconds and is turned into seconds, e.g. 15000 gives 15.0; a
		// missing key reads as 0.
		table.setSeatOffset(seat, 100.0F, fightTurn.getInt("time_wait") / 1000.0F);

		Actor danh = (Actor) table.loaderContext.getRoot().findActor("button_danh");
		Actor boLuot = (Actor) table.loaderContext.getRoot().findActor("button_boluot");
		if (seat == table.tableState.mySeat) {
			danh.setColorAlpha(255);
			// Skip is fully lit only when there is a last play to beat; with an empty lastPlay no
			// hint is suggested.
			boLuot.setColorAlpha(table.lastPlay.size > 0 ? 255 : 150);
			if (table.lastPlay.size > 0) {
				table.suggestPlay(table.lastPlay);
			}
		} else {
			danh.setColorAlpha(150);
			boLuot.setColorAlpha(150);
		}
	}
}
