package com.cyleto.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

/**
 * The "báo sâm" button: this player declares sâm, to play out the whole hand before anyone else (game.sam, notify 1).
 */
class SamButtonListener implements TextListener {
	final SamTable table;
	final int notify;

	SamButtonListener(SamTable table) {
		this(table, 1);
	}

	SamButtonListener(SamTable table, int notify) {
		this.table = table;
		this.notify = notify;
	}

	@Override
	public void onEvent(Object source, TouchPhase phase) {
		if (phase != TouchPhase.END) {
			return;
		}
		RoomInfoRequest request = new RoomInfoRequest();
		request.info.put("notify", Integer.valueOf(notify));
		request.name = "game.sam";
		request.isReady = true;
		this.table.dispatch(request);
	}
}
