/*
 * Handles the new-game message by resetting the table view. The board and info panel are cleared,
 * and the arrow, background and begin text are hidden. Every card actor, table card and seat view
 * is taken off the board and hidden. d() is called on the four card lists, and seats 0 to 3 pass
 * through hideSeat.
 */
package com.cyleto.table;

import com.badlogic.gdx.graphics.Color;
import com.b.f.l.tienlen.model.CardState;
import com.b.f.l.tienlen.model.SeatModel;
import com.game.screens.choiceroom.table.CardActor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.app.ui.Actor;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

/**
 * Clears the table, cards and seat views for a new game.
 */
class NewGameHandler implements ResultCallback {
	final SamTable table;

	NewGameHandler(SamTable table) {
		this.table = table;
	}

	public void startNewGame(DataObject data) {
		this.table.board.clear();
		DataObject response = new DataObject(data);
		((Actor) this.table.scene.create().findActor("arrow"))
		.setVisible(false);
		SamTable.setBgVisible(this.table, false);
		this.table.infoPanel.clear();
		((Actor) this.table.scene.create().findActor("begin_text")).stopAllActions();
		((Actor) this.table.scene.create().findActor("begin_text")).setVisible(false);
		// Cards are looked up by the keys 0 to 51; each card's cardImage has its color reset
		// through setColorPreservingAlpha before the card is removed and hidden.
		for (int i = 0; i < 52; i++) {
			CardActor card = (CardActor) this.table.tableState.cards.get(Integer.valueOf(i));
			Actor cardImage = ((Actor) ((LoaderContext) ((DataContainer) TypeCaster.cast(DataContainer.class,
					card.getGroup()))
					.getProperty(0, LoaderContext.class)).create().findActor("cardImage"));
			cardImage.setColorPreservingAlpha(new Color(255, 255, 255, 1));
			this.table.removeItem(card.getGroup());
			card.getGroup().setVisible(false);
			CardState state = (CardState)card.getGroup().getUserObject();
			
			if (state != null)
			{

			}
		}

		for (int i = 0; i < this.table.state.cards.length; i++) {
			CardActor card = this.table.state.cards[i];
			this.table.removeItem(card.getGroup());
			card.getGroup().setVisible(false);
		}

		// Every seat in the seats array has its seat view hidden here, not only seats 0 to 3.
		for (int i = 0; i < this.table.tableState.seats.size; i++) {
			SeatModel seatState = (SeatModel) this.table.tableState.seats.get(i);
			seatState.seatView.getGroup().setVisible(false);
		}

		this.table.highlightedCards.d();
		this.table.previousCards.d();
		this.table.hintCards.d();
		this.table.pendingCards.d();
		for (int i = 0; i < 4; i++) {
			SamTable.hideSeat(this.table, i);
		}
	}

	@Override
	public void onResult(Object data) {
		this.startNewGame((DataObject) data);
	}
}
