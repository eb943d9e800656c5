/*
 * Applies a play from the server: the cards now in the middle are removed, the played cards turn
 * face up and animate to the middle, and they become both tableCombo and lastPlay; the hand, the
 * lifted set, the buttons and the seat's card count follow.
 */
package com.b.f.l.tienlen.table;

import com.app.audio.SoundPlayer;
import com.app.ui.Actor;
import com.badlogic.gdx.utils.Array;
import com.b.callback.ResultCallback;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.model.DataObject;
import com.game.choiceroom.ToastPopup;
import com.game.screens.choiceroom.table.CardActor;

/** A seat plays cards (danh): they go to the middle of the table over the cards they beat. */
class FightHandler implements ResultCallback {
	final CardTable table;

	FightHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		DataObject fight = new DataObject(data);
		int seat = fight.getInt("seat");
		int mySeat = table.tableState.mySeat;
		// A refused play changes nothing; only the seat that tried it sees the "des" reason.
		if (fight.getInt("can_fight") != 1) {
			if (seat == mySeat && fight.has("des")) {
				ToastPopup.getInstance().showText(fight.getString("des"), 2);
			}
			return;
		}
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "DANH_BAI", false, 1.0F);
		// tableCombo holds the ids currently in the middle; they are hidden and removed before it
		// is refilled with this play.
		for (int i = 0; i < table.tableCombo.size; i++) {
			Actor beaten = table.tableState.pending.get(Integer.valueOf(((Number) table.tableCombo.get(i)).intValue())).getGroup();
			table.removeItem(beaten);
			beaten.setVisible(false);
		}
		table.tableCombo.clear();

		Array cards = table.sortCards(new Array(fight.getIntArray("cards")));
		for (int i = 0; i < cards.size; i++) {
			int cardId = ((Number) cards.get(i)).intValue();
			CardActor card = table.tableState.pending.get(Integer.valueOf(cardId));
			CardState state = (CardState) card.getGroup().getUserObject();
			if (state != null) {
				state.enabled = false;
			}
			card.setFlipped(false);
			card.getGroup().setVisible(true);
			// Another seat's cards first jump to that seat's slot 4 so the move to slot 6 starts
			// there; the own cards start from where they sit in the hand.
			if (seat != mySeat) {
				table.placeItem(card.getGroup(), seat, 4, true);
			}
			table.placeItemAnimated(card.getGroup(), 4, 6, false, null, -1.0F, null);
			table.tableCombo.add(Integer.valueOf(cardId));
			table.handCards.removeValue(Integer.valueOf(cardId), false);
		}
		table.lastPlay = cards;

		if (seat == mySeat) {
			table.playedCards.clear();
			((Actor) table.loaderContext.getRoot().findActor("button_danh")).setColorAlpha(150);
			((Actor) table.loaderContext.getRoot().findActor("button_boluot")).setColorAlpha(150);
		}
		for (int i = 0; i < table.tableState.entries.size; i++) {
			SeatModel seatModel = (SeatModel) table.tableState.entries.get(i);
			if (seatModel.view != null && seatModel.view.getInt("seat") == seat && seat != mySeat) {
				// Only another seat's count drops: a seat at 13 playing three cards shows 10.
				table.seatIds[i] -= cards.size;
				seatModel.seatView.setCount(table.seatIds[i]);
			}
		}
		table.setSeatOffset(seat, 0.0F, 0.0F);
	}
}
