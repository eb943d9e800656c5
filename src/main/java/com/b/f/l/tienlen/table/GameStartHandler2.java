/*
 * Resets the table when a new game begins. It hides the arrow, the controls and the start text,
 * and returns all 52 cards to a highlighted, white, detached and hidden state. It then re-anchors
 * the layout on the local seat, clears the shared card lists and the per-seat ids, and sets each
 * seat counter to 13 and hides it. Last, it may start a 15-second countdown with one sound per
 * second.
 */
package com.b.f.l.tienlen.table;

import com.badlogic.gdx.graphics.Color;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RepeatAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

class GameStartHandler2 implements ResultCallback<DataObject> {
	final CardTable table;

	GameStartHandler2(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		table.southSeat.clear();
		// The message is wrapped but never read; the reset depends only on table state.
		new DataObject(data);
		((Actor) table.scene.getNamedNodes().get("arrow")).setVisible(false);
		table.setControlsVisible(false);
		table.westSeat.clear();
		((Actor) table.scene.getNamedNodes().get("begin_text")).stopAllActions();
		((Actor) table.scene.getNamedNodes().get("begin_text")).setVisible(false);
		CardActor card;
		int i;
		for (i = 0; i < 52; i++) {
			// cardGrid must hold an entry for every id from 0 to 51; each card's image node is
			// found through the LoaderContext property on its actor.
			card = (CardActor) table.gameState.cardGrid.get(Integer.valueOf(i));
			card.setHighlight(true);


			DataContainer ctnr =
					(DataContainer) TypeCaster.cast(DataContainer.class, card.getActor());
			LoaderContext lc =
					(LoaderContext) ctnr.getProperty(0, LoaderContext.class);
			Actor actor = (Actor) lc.getNamedNodes().get("cardImage");
			actor.setColor(new Color(255.0F, 255.0F, 255.0F, 1.0F));
			table.detachActor(((CardActor) table.gameState.cardGrid.get(Integer.valueOf(i))).getActor());
			((CardActor) table.gameState.cardGrid.get(Integer.valueOf(i))).getActor().setVisible(false);
			if ((CardState) card.getActor().getUserObject() != null) {

			}
		}

		for (i = 0; i < table.tableState3.cards.length; i++) {
			card = table.tableState3.cards[i];
			table.detachActor(card.getActor());
			card.getActor().setVisible(false);
		}



		// startSeat follows the local seat only for seats 0 to 3. An unseated or out-of-range
		// value keeps the previous startSeat, which the later updateSeatLayout call then uses.
		if ((table.gameState.mySeat >= 0) && (table.gameState.mySeat < 4)) {
			table.startSeat = table.gameState.mySeat;
			table.updateSeatLayout(table.gameState.mySeat);
		}
		for (i = 0; i < 4; i++) {
			table.clearSeatCards(i);
		}

		table.updateSeatLayout(table.startSeat);


		table.playedCards.clear();
		table.lastPlay.clear();
		table.selectedCards.clear();
		table.tableCombo.clear();
		// seatIds is zeroed for all four slots, independent of the pool size.
		for (i = 0; i < 4; i++) {
			table.seatIds[i] = 0;
		}


		for (i = 0; i < table.gameState.pool.size; i++) {
			SeatModel seatModel = (SeatModel) table.gameState.pool.get(i);
			// Each pooled seat view starts at 13 cards but stays hidden; every pool entry must be
			// non-null here.
			seatModel.seatView.setCardCount(13);
			seatModel.seatView.getActor().setVisible(false);
		}




		// start the 15 second countdown unless this player's seat equals the finished seat
		if (((table.gameState.mySeat >= 0) && (table.gameState.mySeat < 4) && (table.gameState.mySeat != table.gameState.lastIndex)) || (table.gameState.mySeat < 0) || (table.gameState.mySeat >= 4)) {
			// Reached when the local seat is outside 0 to 3 or differs from lastIndex: mySeat -1
			// always counts down, while mySeat 2 with lastIndex 2 does not. The timer gets 15000
			// ms, and the text action repeats a one-second delay plus sound 15 times to match.
			table.westSeat.startTimer(15000);
			((Actor) table.scene.getNamedNodes().get("begin_text")).setVisible(true);
			((Actor) table.scene.getNamedNodes().get("begin_text")).stopAllActions();
			((Actor) table.scene.getNamedNodes().get("begin_text")).addAction(RepeatAction.repeat(SequenceAction.sequence(new Callback[]{DelayAction.delay(1.0F), RunAction.run(new PlayDemGioSoundRunnable(this))}), 15));
		}
	}
}
