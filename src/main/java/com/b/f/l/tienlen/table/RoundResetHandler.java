/*
 * Clears the cards on the table when a round resets. Each card id in tableCombo is looked up in
 * cardGrid, then detached and hidden. After that, tableCombo and lastPlay are emptied, and every
 * card in tableState3 is detached and hidden.
 */
package com.b.f.l.tienlen.table;

import com.game.screens.choiceroom.table.CardActor;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;

class RoundResetHandler implements ResultCallback<DataObject> {
	final CardTable table;

	RoundResetHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		new DataObject(data);
		for (int i = 0; i < table.tableCombo.size; i++) {
			CardActor card = (CardActor) table.gameState.cardGrid.get(Integer.valueOf(((Number) table.tableCombo.get(i)).intValue()));
			table.detachActor(card.getActor());
			card.getActor().setVisible(false);
		}
		// Cleared only after the loop, because the loop reads its ids from this list.
		table.tableCombo.clear();
		table.lastPlay.clear();
		for (int i = 0; i < table.tableState3.cards.length; i++) {
			CardActor card = table.tableState3.cards[i];
			table.detachActor(card.getActor());
			card.getActor().setVisible(false);
		}
	}
}
