/*
 * When a touch ends, this maps the touched actor to a seat link through the table. If there is a
 * link, it dispatches a game.choose_seat request whose seat is the link's width.
 */
package com.b.f.l.tienlen.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.b.model.RoomInfoRequest;
import com.game.ui.board.data.Size;

/** A touch on a free seat's marker asks the server for that seat. */
class SeatTouchListener implements TextListener {
	final CardTable table;

	SeatTouchListener(CardTable table) {
		this.table = table;
	}

	@Override
	public void onEvent(Object emitter, TouchPhase type) {
		// Only the end phase sends a request, so other touch phases do nothing.
		if (type == TouchPhase.END) {
			// Actors with no seat link give null and send nothing.
			Size link = table.findLink((Actor) emitter);
			if (link != null) {
				RoomInfoRequest request = new RoomInfoRequest();
				request.info.putInt("seat", Integer.valueOf(link.width));
				request.name = "game.choose_seat";
				request.isReady = true;
				table.dispatch(request);
			}
		}
	}
}
