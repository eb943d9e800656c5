package com.cyleto.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.choiceroom.ToastPopup;

/**
 * player_seat: the answer to this player's sitting down; the table turns so that the seat is at the bottom.
 */
class SeatAssignedHandler implements ResultCallback<DataObject> {
	final SamTable table;

	SeatAssignedHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		DataObject message = new DataObject(data);
		if (message.getInt("can_seat") == 1) {
			SamTable.startRound(this.table, message.getInt("seat"));
			this.table.applyRoomInfo(message);
			HostChangeHandler.showHost(this.table, message.getInt("host_id"));
			return;
		}
		ToastPopup.getInstance().showText(message.getString("des"), 2.0f);
	}
}
