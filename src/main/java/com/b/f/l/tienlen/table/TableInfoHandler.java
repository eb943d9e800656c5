/*
 * Handles the table-info message. When player_info is present, it first fills the shared UserCache
 * user data. Then it rebuilds the players from list_players, stores and shows the host, and
 * refreshes the seat states.
 */
package com.b.f.l.tienlen.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.screens.data.UserCache;

/** The table as the server holds it when the local player comes in: its players and its host. */
class TableInfoHandler implements ResultCallback {
	final CardTable table;

	TableInfoHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		DataObject tableInfo = new DataObject(data);
		if (tableInfo.has("player_info")) {
			DataObject playerInfo = tableInfo.getObject("player_info");
			UserCache.userData.nickName = playerInfo.getString("nick_name");
			UserCache.userData.avatar = playerInfo.getString("avatar_img");
			// VIP holds only when is_vip equals 1; a missing key reads as 0, so false.
			UserCache.userData.vip = playerInfo.getInt("is_vip") == 1;
			UserCache.userData.userId = playerInfo.getString("user_id");
		}
		table.updatePlayers(tableInfo.getArray("list_players"));
		// The host is set on every message; a missing host_id reads as host 0.
		table.tableState.hostId = tableInfo.getInt("host_id");
		table.showHost(table.tableState.hostId);
		table.updateSeatStates();
	}
}
