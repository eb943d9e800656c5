package com.b.f.m.tienlen.replay;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

/** The skip button passes the turn (game.skip) and puts the picked cards back. */
class SkipButtonListener implements TextListener
{
	final TienLenTable table;

	SkipButtonListener(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onEvent(Object source, TouchPhase phase)
	{
		if (phase != TouchPhase.END) {
			return;
		}
		this.table.resetSelectedCards();
		RoomInfoRequest request = new RoomInfoRequest();
		request.name = "game.skip";
		request.isReady = true;
		this.table.dispatch(request);
	}
}
