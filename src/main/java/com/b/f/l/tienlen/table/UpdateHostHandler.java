/*
 * Stores the message's host_id in the table state and redraws the host mark; a missing key reads
 * as host 0.
 */
package com.b.f.l.tienlen.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** The table gets a new host. */
class UpdateHostHandler implements ResultCallback {
	final CardTable table;

	UpdateHostHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		table.tableState.hostId = new DataObject(data).getInt("host_id");
		table.showHost(table.tableState.hostId);
	}
}
