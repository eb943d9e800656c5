/*
 * Handles a table reset by removing and hiding the cards listed in pendingCards, calling d() on
 * pendingCards and previousCards, then removing and hiding all cards in state.cards.
 */
package com.cyleto.table;

import com.game.screens.choiceroom.table.CardActor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * Removes and hides the pending cards and the table cards.
 */
class ResetTableHandler implements ResultCallback {
	final SamTable table;

	ResetTableHandler(SamTable table) {
		this.table = table;
	}

	public void resetTable(DataObject data) {
		DataObject response = new DataObject(data);

		// pendingCards holds Number card ids used as keys into tableState.cards, so they are read
		// before d() is called on the list.
		for (int i = 0; i < this.table.pendingCards.size; i++) {
			CardActor card = (CardActor) this.table.tableState.cards
					.get(((Number) this.table.pendingCards.get(i)).intValue());
			this.table.removeItem(card.getGroup());
			card.getGroup().setVisible(false);
		}

		this.table.pendingCards.d();
		this.table.previousCards.d();

		for (int i = 0; i < this.table.state.cards.length; i++) {
			CardActor card = this.table.state.cards[i];
			this.table.removeItem(card.getGroup());
			card.getGroup().setVisible(false);
		}
	}

	@Override
	public void onResult(Object data) {
		this.resetTable((DataObject) data);
	}
}
