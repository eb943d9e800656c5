/*
 * On player_leave, sets the leaving seat's size to zero, then has the table remove the player
 * named in the message.
 */
package com.cyleto.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * player_leave: a player stands up and leaves the table.
 */
class PlayerLeftHandler implements ResultCallback<DataObject> {
	final SamTable table;

	PlayerLeftHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		DataObject message = new DataObject(data);
		this.table.setSeatSize(message.getInt("seat"), 0.0f, 0.0f);
		this.table.removePlayer(message);
	}
}
