package com.cyleto.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;

/**
 * update_host: another seat holds the table now.
 */
class HostChangeHandler implements ResultCallback<DataObject> {
	final SamTable table;

	HostChangeHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		showHost(this.table, new DataObject(data).getInt("host_id"));
	}

	/** keeps the host's seat and shows the host flag on that seat's panel alone */
	static void showHost(SamTable table, int hostId) {
		table.tableState.hostId = hostId;
		for (int i = 0; i < table.tableState.entries.size; i++) {
			table.tableState.entries.get(i).context.setHostFlag(false);
		}
		ContextHolder host = table.getSeatPlayer(hostId);
		if (host != null) {
			host.context.setHostFlag(true);
		}
	}
}
