/*
 * Handles the deal message. It starts the opponent countdown from time_wait_sam and disables all
 * 52 card states. When the own seat is the start seat, it also sets up the controls and sorts and
 * shows the received hand. It then animates ten card backs toward each other occupied seat and
 * finally shows or hides each seat view.
 */
package com.cyleto.table;

import com.badlogic.gdx.utils.Array;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.game.screens.choiceroom.table.CardActor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.ShowAction;
import com.app.ui.Actor;
import com.app.audio.SoundPlayer;

/**
 * Starts the countdown, deals the hand to the own seat and animates the opponents' cards.
 */
class DealCardsHandler implements ResultCallback {
	final SamTable table;

	DealCardsHandler(SamTable table) {
		this.table = table;
	}

	public void dealCards(DataObject data) {
		this.table.board.clear();
		DataObject response = new DataObject(data);
		// time_wait_sam is in milliseconds and the int cast truncates, e.g. 20000 gives 20 seconds
		// and 1500 gives 1.
		float timeToWait = response.getInt("time_wait_sam") / 1000.0F;
		this.table.opponentPanel.startCountdown((int)timeToWait);
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "DEAL_CARD", false, 1.0f);
		for (int i = 0; i < 52; i++) {
			CardActor card = (CardActor) this.table.tableState.cards.get(Integer.valueOf(i));
			CardState state = (CardState) ((CardActor) this.table.tableState.cards.get(Integer.valueOf(i)))
			.getGroup().getUserObject();
			
			if(state != null)
				state.enabled = false;
		}
		
		// The control setup runs only when the own seat is the start seat and lies in 0 to 3;
		// otherwise the cards in the message are not read.
		if (this.table.tableState.mySeat == this.table.startSeat && this.table.tableState.mySeat >= 0
				&& this.table.tableState.mySeat < 4) {
			((Actor)this.table.scene.create().findActor("bg_control_5")).setVisible(false);
			((Actor)this.table.scene.create().findActor("button_boluot")).setVisible(false);
			((Actor)this.table.scene.create().findActor("bg_control_6")).setVisible(true);
			((Actor)this.table.scene.create().findActor("bg_control_7")).setVisible(true);
			
			
			((Actor)this.table.scene.getNodes().get("button_huy_bao")).setColorAlpha(255);
			((Actor)this.table.scene.getNodes().get("button_bao_sam")).setColorAlpha(255);

			Array cards = new Array(response.getIntArray("cards"));
			this.table.handCards.d();
			// d() is called on the old handCards before the sorted hand replaces it, and the seat
			// is prepared before the cards are shown.
			this.table.handCards = this.table.sortForSam(cards);
			SamTable.prepareSeat(this.table, this.table.tableState.mySeat);
			SamTable.showHandCards(this.table, this.table.handCards);
			
			for (int i = 0; i < 4; i++)
				this.table.updateSeatState(i);
			
			
			// On the own turn the play button is fully opaque while the skip button stays dimmed
			// at alpha 150.
			if(this.table.turnSeat == this.table.tableState.mySeat)
			{
				this.table.refreshHighlights();
				((Actor)this.table.scene.create().findActor("button_danh")).setColorAlpha(255);
				((Actor)this.table.scene.create().findActor("button_boluot")).setColorAlpha(150);
			}
		}
		this.table.infoPanel.clear();
		((Actor) this.table.scene.create().findActor("begin_text")).stopAllActions();
		((Actor) this.table.scene.create().findActor("begin_text")).setVisible(false);
		for (int i = 0; i < 4; i++) {
			SeatModel seatState = (SeatModel) this.table.tableState.seats.get(i);
			if (seatState == null || seatState.view == null || !seatState.view.hasKey("seat"))
				continue;
			int seat = seatState.view.getInt("seat");

			// Card backs come from cardGrid by slot index i, while the target is the seat value
			// from the view. Each card's show action waits j * 0.05 s, e.g. 0.45 s for the tenth
			// card, and each card gets a HideActorTask.
			if (seat != this.table.tableState.mySeat)
				for (int j = 0; j < 10; j++) {
					Actor actor = this.table.state.cardGrid[i][j].getGroup();
					actor.setVisible(true);

					this.table.placeItem(actor, 4, 0, true);
					this.table.placeItemAnimated(
							actor, seat, 4, false,
							SequenceAction.sequence(DelayAction.delay(j * 0.05F), ShowAction.show()),
							j * 0.01F + 0.05f, new HideActorTask(this, actor));
					this.table.removeItem(actor);

				}
		}

		for (int i = 0; i < 4; i++)
			this.table.updateSeatState(i);

		for (int i = 0; i < this.table.tableState.seats.size; i++) {
			// Every seat's order is set to 10 and used as its frame; seats without a seat key and
			// the own seat are hidden and removed instead of placed.
			this.table.seatOrder[i] = 10;
			SeatModel seatState = (SeatModel) this.table.tableState.seats.get(i);
			if (seatState.view == null || !seatState.view.hasKey("seat")
					|| seatState.view.getInt("seat") == this.table.tableState.mySeat) {
				seatState.seatView.getGroup().setVisible(false);
				this.table.removeItem(seatState.seatView.getGroup());
				continue;
			}

			seatState.seatView.getGroup().setVisible(true);
			seatState.seatView.setFrame(this.table.seatOrder[i]);
			this.table.placeItem(seatState.seatView.getGroup(), seatState.view.getInt("seat"), 4, true);
		}
	}

	@Override
	public void onResult(Object data) {
		this.dealCards((DataObject) data);
	}
}
