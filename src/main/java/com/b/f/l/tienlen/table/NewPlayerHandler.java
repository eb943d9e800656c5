/*
 * Applies a new-player message to the table, adopts host_id only when the message carries it, then
 * redraws the host mark and the seat states.
 */
package com.b.f.l.tienlen.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** Another player takes a seat at the table. */
class NewPlayerHandler implements ResultCallback {
	final CardTable table;

	NewPlayerHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		DataObject newPlayer = new DataObject(data);
		table.applyTransform(newPlayer);
		// Without this check getInt would give 0, so the old host is kept instead.
		if (newPlayer.has("host_id")) {
			table.tableState.hostId = newPlayer.getInt("host_id");
		}
		table.showHost(table.tableState.hostId);
		table.updateSeatStates();
	}
}
