package com.b.f.l.tienlen.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.choiceroom.ToastPopup;

/** The local player sits down: the table turns so that the own seat is at the bottom. */
class PlayerSeatHandler implements ResultCallback {
	final CardTable table;

	PlayerSeatHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		DataObject playerSeat = new DataObject(data);
		if (playerSeat.getInt("can_seat") == 1) {
			table.applyRoomInfo(playerSeat);
			table.updateSeatLayout(table.tableState.mySeat);
			table.showHost(table.tableState.hostId);
			table.updateSeatStates();
		} else {
			ToastPopup.getInstance().showText(playerSeat.getString("des"), 2);
		}
	}
}
