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
			CardActor card = (CardActor) table.tableState.pending.get(Integer.valueOf(((Number) table.tableCombo.get(i)).intValue()));
			table.removeItem(card.getGroup());
			card.getGroup().setVisible(false);
		}
		table.tableCombo.clear();
		table.lastPlay.clear();
		for (int i = 0; i < table.tableModel.cards.length; i++) {
			CardActor card = table.tableModel.cards[i];
			table.removeItem(card.getGroup());
			card.getGroup().setVisible(false);
		}
	}
}
