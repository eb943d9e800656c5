/*
 * Answers a choose_seat reply: when the seat is free, it asks to sit there with a game.player_seat
 * request carrying that seat; otherwise it shows the server's reason for two seconds.
 */
package com.cyleto.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;
import com.game.choiceroom.ToastPopup;

/**
 * choose_seat: the seat asked for is free, so this player sits down in it (game.player_seat).
 */
class SeatRequestHandler implements ResultCallback<DataObject> {
	final SamTable table;

	SeatRequestHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		DataObject message = new DataObject(data);
		// Only 1 means free; any other value takes the refusal path.
		if (message.getInt("can_seat") == 1) {
			RoomInfoRequest request = new RoomInfoRequest();
			request.info.put("seat", Integer.valueOf(message.getInt("seat")));
			request.name = "game.player_seat";
			request.isReady = true;
			this.table.dispatch(request);
			return;
		}
		ToastPopup.getInstance().showText(message.getString("des"), 2.0f);
	}
}
