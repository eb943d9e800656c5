/*
 * On touch end, this maps the touched actor to a seat link through findLink. If there is a link,
 * it dispatches a game.choose_seat request whose seat is the link's width.
 */
package com.b.f.m.tienlen.replay;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.b.model.RoomInfoRequest;
import com.engine.util.TypeCaster;
import com.game.ui.board.data.Size;

/** A touch on a free seat's marker asks the server for that seat (game.choose_seat). */
class ChooseSeatTouchListener implements TextListener
{
	final TienLenTable table;

	ChooseSeatTouchListener(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onEvent(Object source, TouchPhase phase)
	{
		if (phase != TouchPhase.END) {
			return;
		}
		// Actors with no seat link give null and send nothing.
		Size seat = this.table.findLink(TypeCaster.cast(Actor.class, source));
		if (seat != null) {
			RoomInfoRequest request = new RoomInfoRequest();
			// put stores the value with the type ValueType.of picks for an Integer, unlike the
			// putInt used by the other table's listener.
			request.info.put("seat", Integer.valueOf(seat.width));
			request.name = "game.choose_seat";
			request.isReady = true;
			this.table.dispatch(request);
		}
	}
}
