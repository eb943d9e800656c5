/*
 * Answers a seat request: when "can_seat" is 1 it sends "game.player_seat" for the seat in the
 * message, otherwise it shows the message's "des" text in a toast for 2 seconds.
 */
package com.b.f.l.tienlen.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;
import com.game.choiceroom.ToastPopup;

/** The server's answer to a seat asked for: sit down there, or say why not. */
class ChooseSeatHandler implements ResultCallback {
	final CardTable table;

	ChooseSeatHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		DataObject chooseSeat = new DataObject(data);
		if (chooseSeat.getInt("can_seat") == 1) {
			RoomInfoRequest request = new RoomInfoRequest();
			// The seat sent back is the one in this answer, not one kept on the table.
			request.info.putInt("seat", Integer.valueOf(chooseSeat.getInt("seat")));
			request.name = "game.player_seat";
			request.isReady = true;
			table.dispatch(request);
		} else {
			ToastPopup.getInstance().showText(chooseSeat.getString("des"), 2);
		}
	}
}
