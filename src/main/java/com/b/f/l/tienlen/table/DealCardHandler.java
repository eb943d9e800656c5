/*
 * Starts a round: sets the first turn and its timer, lowers every card, deals the sorted hand when
 * the local player sits at startSeat, and shows a thirteen-card stack at each other occupied seat.
 */
package com.b.f.l.tienlen.table;

import com.app.audio.SoundPlayer;
import com.app.ui.Actor;
import com.badlogic.gdx.utils.Array;
import com.b.callback.ResultCallback;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.model.DataObject;

/** The deal: the own thirteen cards fly to the hand, the others' seats show thirteen cards, the first turn starts. */
class DealCardHandler implements ResultCallback {
	final CardTable table;

	DealCardHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		table.overlay.clearAll();
		DataObject dealCard = new DataObject(data);
		table.currentTurn = dealCard.getInt("fight_turn");
		// "time_wait" is divided by 1000, so 15500 gives a 15.5 s timer on the seat whose turn it
		// is.
		table.setSeatOffset(table.currentTurn, 100.0F, dealCard.getInt("time_wait") / 1000.0F);
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "DEAL_CARD", false, 1.0F);
		for (int i = 0; i < 52; i++) {
			CardState state = (CardState) table.tableState.pending.get(Integer.valueOf(i)).getGroup().getUserObject();
			if (state != null) {
				state.enabled = false;
			}
		}

		int mySeat = table.tableState.mySeat;
		// The hand is dealt only when the local seat equals startSeat and lies in 0 to 3; on the
		// own first turn the play button is fully opaque and the pass button dimmed to 150.
		if (mySeat == table.startSeat && mySeat >= 0 && mySeat < 4) {
			table.handCards = table.sortCards(new Array(dealCard.getIntArray("cards")));
			table.updateSeatLayout(mySeat);
			table.dealOutCards(table.handCards);
			if (table.currentTurn == mySeat) {
				table.refreshPlayedCards();
				((Actor) table.loaderContext.getRoot().findActor("button_danh")).setColorAlpha(255);
				((Actor) table.loaderContext.getRoot().findActor("button_boluot")).setColorAlpha(150);
			}
		}
		table.countdown.stopCountdown();
		((Actor) table.loaderContext.getRoot().findActor("begin_text")).setVisible(false);

		for (int i = 0; i < table.tableState.entries.size; i++) {
			table.seatIds[i] = 13;
			SeatModel seatModel = (SeatModel) table.tableState.entries.get(i);
			// The own seat, an empty entry or one without "seat" hides its stack and leaves the
			// table; every other seat shows 13 from seatIds[i], which FightHandler lowers as cards
			// are played.
			if (seatModel.view == null || !seatModel.view.has("seat") || seatModel.view.getInt("seat") == mySeat) {
				seatModel.seatView.getGroup().setVisible(false);
				table.removeItem(seatModel.seatView.getGroup());
			} else {
				seatModel.seatView.getGroup().setVisible(true);
				seatModel.seatView.setCount(table.seatIds[i]);
				table.placeItem(seatModel.seatView.getGroup(), seatModel.view.getInt("seat"), 4, true);
			}
		}
		table.setSeatActive(table.currentTurn);
	}
}
