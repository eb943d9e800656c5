package com.b.f.l.tienlen.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** A player leaves a seat: the seat is freed with its card count. */
class PlayerLeaveHandler implements ResultCallback {
	final CardTable table;

	PlayerLeaveHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		table.removePlayer(new DataObject(data));
		table.updateSeatStates();
	}
}
