package com.cyleto.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

/**
 * The "bỏ lượt" button passes the turn (game.skip) and puts the picked cards back.
 */
class SkipButtonListener implements TextListener {
	final SamTable table;

	SkipButtonListener(SamTable table) {
		this.table = table;
	}

	@Override
	public void onEvent(Object source, TouchPhase phase) {
		if (phase != TouchPhase.END) {
			return;
		}
		this.table.unselectCards();
		RoomInfoRequest request = new RoomInfoRequest();
		request.name = "game.skip";
		request.isReady = true;
		this.table.dispatch(request);
	}
}
