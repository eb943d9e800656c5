package com.b.f.l.tienlen.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** The players' states (playing or waiting) and money as the server lists them. */
class UpdateStateHandler implements ResultCallback {
	final CardTable table;

	UpdateStateHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		table.applyMoney(new DataObject(data).getArray("update_player_state"));
		table.updateSeatStates();
	}
}
