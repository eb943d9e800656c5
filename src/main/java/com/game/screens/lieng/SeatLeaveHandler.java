/*
 * Server callback for a player leaving. It marks the seat's widget as viewing, removes the player,
 * and sends that seat's three cards toward seats.currentSeat. When the leaver is the local seated
 * player, the table is also reset, and a toast explains reasons 4 and 6.
 */
package com.game.screens.lieng;

import com.app.ui.Actor;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.choiceroom.ToastPopup;
import com.melsaro.table.ButtonWidget;
import com.melsaro.table.ViewMode;

class SeatLeaveHandler implements ResultCallback {
	final LiengTable owner;

	SeatLeaveHandler(LiengTable table) {
		owner = table;
	}

	public void onSeatLeft(DataObject dataobject) {
		// This mirrors the join: the viewing label shows while seatGrid.currentSeat is negative.
		if (owner.seatGrid.currentSeat < 0) {
			Actor actor = (Actor) ((LoaderContext) ((DataContainer) owner.group).getProperty(0, LoaderContext.class)).getRoot().getChild("viewing");
			actor.setVisible(true);
		}
		int seat = dataobject.getInt("seat");
		int reason = dataobject.getInt("reason");
		// Skipped when the seat has no context. The cast assumes it is a ButtonWidget.
		if (owner.getSeatContext(seat) != null)
			((ButtonWidget) owner.getSeatContext(seat).context).mode = ViewMode.__VIEWING__;
		owner.removePlayer(dataobject);
		// The local branch runs only while seated is still true, and it clears seated first.
		if (seat == owner.mySeat && owner.seated) {
			owner.seated = false;
			owner.seats.cards[seat][0].setFlipped(true);
			// Each card is first placed at the local seat's slot 4 with flag true, then moved
			// toward seats.currentSeat with flag false. Only card 0 carries SeatResetRunnable,
			// which hides all three.
			owner.moveToSeat(owner.seats.cards[seat][0].getGroup(), owner.mySeat, 4, true);
			owner.moveToSeatAnimated(owner.seats.cards[seat][0].getGroup(),owner.seats.currentSeat, 4, false, null, 0.0F,new SeatResetRunnable(this, seat));
			owner.seats.cards[seat][1].setFlipped(true);
			owner.moveToSeat(owner.seats.cards[seat][1].getGroup(), owner.mySeat, 4, true);
			owner.moveToSeat(owner.seats.cards[seat][1].getGroup(), owner.seats.currentSeat, 4, false);
			owner.moveToSeat(owner.seats.cards[seat][2].getGroup(), owner.mySeat, 4, true);
			owner.moveToSeat(owner.seats.cards[seat][2].getGroup(), owner.seats.currentSeat, 4, false);
			owner.joinLabel.setVisible(false);
			// The reset comes after the cards have been given their moves.
			owner.reset();
			// Reason 4 shows NOT_ENOUGHT_MONEY_PLAY and reason 6 CONNECT_NOT_SAVE, each for 2 s.
			// Other reasons show nothing.
			if (reason == 4) {
				ToastPopup toastpopup = ToastPopup.getInstance();
				String s = owner.localize("NOT_ENOUGHT_MONEY_PLAY");
				toastpopup.showText(s, 2.0F);
			} else if (reason == 6) {
				ToastPopup toastpopup1 = ToastPopup.getInstance();
				String s1 = owner.localize("CONNECT_NOT_SAVE");
				toastpopup1.showText(s1, 2.0F);
			}
		} else {
			// For other seats the cards move from where they are, with SeatClearRunnable on card
			// 0.
			owner.moveToSeatAnimated(owner.seats.cards[seat][0].getGroup(),owner.seats.currentSeat, 4, false, null, 0.0F,new SeatClearRunnable(this, seat));
			owner.moveToSeat(owner.seats.cards[seat][1].getGroup(), owner.seats.currentSeat, 4, false);
			owner.moveToSeat(owner.seats.cards[seat][2].getGroup(), owner.seats.currentSeat, 4, false);
		}
	}

	@Override
	public void onResult(Object obj) {
		onSeatLeft((DataObject) obj);
	}
}
