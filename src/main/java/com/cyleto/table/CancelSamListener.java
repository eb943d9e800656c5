package com.cyleto.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

/**
 * The "hủy báo" button: tells the server that this player does not declare sâm (game.sam, notify 0).
 */
class CancelSamListener implements TextListener {
	final SamTable table;

	CancelSamListener(SamTable table) {
		this.table = table;
	}

	@Override
	public void onEvent(Object source, TouchPhase phase) {
		if (phase != TouchPhase.END) {
			return;
		}
		RoomInfoRequest request = new RoomInfoRequest();
		request.info.put("notify", Integer.valueOf(0));
		request.name = "game.sam";
		request.isReady = true;
		this.table.dispatch(request);
	}
}
