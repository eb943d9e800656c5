package com.b.f.l.tienlen.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

/** The pass button (bo luot): on the own turn, with cards on the table to beat, passes. */
class BoLuotTouchListener implements TextListener {
	final CardTable table;

	BoLuotTouchListener(CardTable table) {
		this.table = table;
	}

	@Override
	public void onEvent(Object emitter, TouchPhase type) {
		if (type == TouchPhase.END && table.currentTurn == table.tableState.mySeat && table.lastPlay.size > 0) {
			RoomInfoRequest request = new RoomInfoRequest();
			request.info.putInt("seat", Integer.valueOf(table.tableState.mySeat));
			request.name = "game.skip";
			request.isReady = true;
			table.dispatch(request);
		}
	}
}
