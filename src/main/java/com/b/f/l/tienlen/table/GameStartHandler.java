/*
 * Resets the table for a new deal. It clears the south seat and the effect layer and hides the
 * arrow, the hint and the begin text. It then adds every card actor back to the table, hidden, and
 * hides each seat view. Last, it empties the played, last-play, combo and selection collections
 * and resets the cards of seats 0 to 3.
 */
package com.b.f.l.tienlen.table;

import com.badlogic.gdx.graphics.Color;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.game.screens.choiceroom.table.CardActor;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

class GameStartHandler implements ResultCallback {

	final CardTable table;

	GameStartHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);

	}

	public void handle(DataObject data) {
		table.southSeat.reset();
		new DataObject(data);

		((Actor) table.scene.getRoot().findActor("arrow")).setVisible(false);

		table.setHintVisible(false);
		table.effectLayer.reset();

		((Actor) table.scene.getRoot().findActor("begin_text")).stopAllActions();
		((Actor) table.scene.getRoot().findActor("begin_text")).setVisible(false);

		// Card ids 0 to 51 are looked up in tableState.cards by boxed Integer key. Every id must
		// map to an actor, because setHighlight is called on the result with no null check.
		for (int seatId = 0; seatId < 52; seatId++) {
			CardActor cActor = (CardActor) table.tableState.cards
					.a(Integer.valueOf(seatId));

			cActor.setHighlight(true);
			LoaderContext context = (LoaderContext) ((DataContainer) TypeCaster
					.cast(DataContainer.class, cActor.getGroup()))
					.getProperty(0, LoaderContext.class);
			((Actor) context.getRoot().findActor("cardImage"))
					.setColorPreservingAlpha(new Color(255, 255, 255, 1));

			table.addToTable(cActor.getGroup());
			cActor.getGroup().setVisible(false);

			// the user object is only type-checked here
			if ((CardState) cActor.getGroup().getUserObject() != null) {
			}
		}

		for (int i = 0; i < table.tableState3.cardArray.length; i++) {
			CardActor cActor = table.tableState3.cardArray[i];
			table.addToTable(cActor.getGroup());
			cActor.getGroup().setVisible(false);
		}

		// Pool entries are not null-checked here, unlike in the game-over handler, so every entry
		// must be a SeatModel.
		for (int i = 0; i < table.tableState.pool.b; i++) {
			SeatModel seatModel = (SeatModel) table.tableState.pool
					.a(i);

			seatModel.seatView.getGroup()
					.setVisible(false);
		}
		
		table.playedCards.clear();
		table.lastPlay.clear();
		table.tableCombo.clear();
		table.selectedCards.clear();
		for (int i = 0; i < 4; i++) {
			table.resetSeatCards(i);
		}
	}
}
