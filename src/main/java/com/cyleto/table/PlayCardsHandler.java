/*
 * Handles the server's answer to a play. When the play is refused and the refusal is for this
 * player with a reason, the reason is shown and the lifted cards drop back. When the play is
 * accepted, a sound plays, the playing seat's size is set to zero, and the new cards replace the
 * old ones in the middle and become the cards to beat. This player's own played cards then leave
 * the hand; for another seat, the hint is refreshed while this player holds cards, and that seat's
 * shown card count goes down.
 */
package com.cyleto.table;

import com.app.audio.SoundPlayer;
import com.b.callback.ResultCallback;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.model.DataObject;
import com.badlogic.gdx.utils.Array;
import com.game.choiceroom.ToastPopup;
import com.game.screens.choiceroom.table.CardActor;

/**
 * fight: a player has played cards; they lie face up in the table's middle and are the cards to beat.
 */
class PlayCardsHandler implements ResultCallback<DataObject> {
	final SamTable table;

	PlayCardsHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		DataObject message = new DataObject(data);
		if (message.getInt("can_fight") != 1) { // refused: the server says why, the lifted cards drop back into the hand
			if (message.getInt("seat") == this.table.tableState.mySeat && message.has("des")) {
				ToastPopup.getInstance().showText(message.getString("des"), 2);
				this.table.unselectCards();
			}
			return;
		}
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "DANH_BAI", false, 1.0f);
		int seat = message.getInt("seat");
		// Sorted with the same sortForSam that the fight request uses, so the middle and
		// previousCards keep the table's order.
		Array<Integer> cards = this.table.sortForSam(new Array<Integer>(message.getIntArray("cards")));
		this.table.setSeatSize(seat, 0.0f, 0.0f);
		// the cards played before in this round leave the middle
		for (int i = 0; i < this.table.state.cards.length; i++) {
			this.table.removeItem(this.table.state.cards[i].getGroup());
			this.table.state.cards[i].getGroup().setVisible(false);
		}
		SamTable.showPlayedCards(this.table, cards);
		// Cleared before addAll so that previousCards holds only this play; FightTurnHandler reads
		// its size to decide whether passing is open.
		this.table.previousCards.clear();
		this.table.previousCards.addAll(cards);
		if (seat == this.table.tableState.mySeat) {
			this.table.unselectCards();
			for (int i = 0; i < cards.size; i++) {
				CardActor card = this.table.tableState.pending.get(cards.get(i));
				this.table.removeItem(card.getGroup());
				card.getGroup().setVisible(false);
				this.table.handCards.removeValue(cards.get(i), false);
				this.table.pendingCards.add(cards.get(i));
			}
		} else if (this.table.handCards.size > 0) {
			SamTable.updatePlayHint(this.table, cards);
		}
		for (int i = 0; i < this.table.tableState.entries.size; i++) {
			SeatModel seatModel = (SeatModel) this.table.tableState.entries.get(i);
			if (seatModel.view != null && seatModel.view.getInt("seat") == seat && seat != this.table.tableState.mySeat) {
				// Clamped at zero: a seat with 3 cards left that plays 5 shows 0, not -2.
				this.table.seatOrder[i] = Math.max(0, this.table.seatOrder[i] - cards.size);
				seatModel.seatView.setCount(this.table.seatOrder[i]);
			}
		}
	}
}
