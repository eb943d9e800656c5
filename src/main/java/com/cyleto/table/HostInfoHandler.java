/*
 * On new_player, applies the message to the table and then redraws the host flag from the host
 * seat the table already stores.
 */
package com.cyleto.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * new_player: a player sits down at the table.
 */
class HostInfoHandler implements ResultCallback<DataObject> {
	final SamTable table;

	HostInfoHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		this.table.applyTransform(new DataObject(data));
		HostChangeHandler.showHost(this.table, this.table.tableState.hostId);
	}
}
