/*
 * Handles the server's answer to a seat choice. A refusal shows the server's text as a toast, and
 * an acceptance sends the follow-up seat request.
 */
package com.seldarel.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;
import com.game.choiceroom.ToastPopup;

class CanSeatListener implements ResultCallback {
	
	final SeldarelTable table;
	
	CanSeatListener(SeldarelTable table) {
		this.table = table;
	}
	
	@Override
	public void onResult(Object source) {
		DataObject data = ((DataObject) source);
		onCanSeat(data);
	}
	

	public void onCanSeat(DataObject info) {
		// Only 0 and 1 are handled; any other value does nothing.
		int canSeat = info.getInt("can_seat");
		if (canSeat == 0) {
			String des = info.getString("des");
			ToastPopup.getInstance().showText(des, 1f);
		} else if (canSeat == 1) {
			RoomInfoRequest request = new RoomInfoRequest();
			request.name = "game.player_seat";
			// lastResultFlag holds the seat that ChooseSeatListener asked for, so both requests
			// name the same seat.
			request.info.putInt("seat", table.lastResultFlag);
			request.isReady = true;
			table.sendRequest(request);
		}
	}
	
}
