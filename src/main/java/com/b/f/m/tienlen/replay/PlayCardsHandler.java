/*
 * Handles a fight message. A refused play only concerns the local seat. An accepted one plays a
 * sound, clears the previous cards from the middle, shows the new sorted cards, and makes them the
 * pattern to beat. It then removes the local player's played cards from the hand, or passes
 * another seat's play on and lowers that seat's card count.
 */
package com.b.f.m.tienlen.replay;

import com.app.audio.SoundPlayer;
import com.b.callback.ResultCallback;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.model.DataObject;
import com.badlogic.gdx.utils.Array;
import com.game.choiceroom.ToastPopup;
import com.game.screens.choiceroom.table.CardActor;

/** fight: a player has played cards; they lie face up in the table's middle and are the cards to beat. */
class PlayCardsHandler implements ResultCallback<DataObject>
{
	final TienLenTable table;

	PlayCardsHandler(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onResult(DataObject data)
	{
		DataObject message = new DataObject(data);
		if (message.getInt("can_fight") != 1) { // refused: the server says why, the lifted cards drop back into the hand
			// Only the local seat, and only when a reason is given, sees the toast and drops its
			// lifted cards; every other refusal is ignored.
			if (message.getInt("seat") == this.table.tableState.mySeat && message.has("des")) {
				ToastPopup.getInstance().showText(message.getString("des"), 2);
				this.table.resetSelectedCards();
			}
			return;
		}
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "DANH_BAI", false, 1.0F);
		int seat = message.getInt("seat");
		// The ids are sorted before they are shown and stored, so the pattern keeps the same order
		// as the hand.
		Array cards = this.table.sortCards(new Array(message.getIntArray("cards")));
		// The playing seat's position goes back to 0, 0, as TurnHandler does for the seat whose
		// turn ends.
		this.table.setSeatPosition(seat, 0.0F, 0.0F);
		// the cards played before in this round leave the middle
		for (int i = 0; i < this.table.tableInfo.cards.length; i++) {
			this.table.removeItem(this.table.tableInfo.cards[i].getGroup());
			this.table.tableInfo.cards[i].getGroup().setVisible(false);
		}
		TienLenTable.access$1200(this.table, cards);
		// The pattern is replaced, not extended; TurnHandler lights the skip button only while it
		// is non-empty.
		this.table.lastPattern.clear();
		this.table.lastPattern.addAll(cards);
		if (seat == this.table.tableState.mySeat) {
			this.table.resetSelectedCards();
			for (int i = 0; i < cards.size; i++) {
				int id = ((Number) cards.get(i)).intValue();
				// Each played id must be in pending for the local seat; its actor is removed and
				// hidden, and the id moves from handCards to tempCards.
				CardActor card = this.table.tableState.pending.get(Integer.valueOf(id));
				this.table.removeItem(card.getGroup());
				card.getGroup().setVisible(false);
				this.table.handCards.removeValue(Integer.valueOf(id), false);
				this.table.tempCards.add(Integer.valueOf(id));
			}
		} else if (this.table.handCards.size > 0) {
			TienLenTable.access$1100(this.table, cards);
		}
		for (int i = 0; i < this.table.tableState.entries.size; i++) {
			SeatModel seatModel = (SeatModel) this.table.tableState.entries.get(i);
			if (seatModel.view != null && seatModel.view.getInt("seat") == seat && seat != this.table.tableState.mySeat) {
				// Entry i pairs with seatOrder[i]; the count drops by the number played and stops
				// at 0, e.g. 13 less a pair gives 11, and 1 less 3 gives 0.
				this.table.seatOrder[i] = Math.max(0, this.table.seatOrder[i] - cards.size);
				seatModel.seatView.setCount(this.table.seatOrder[i]);
			}
		}
	}
}
