/*
 * Handles a tap on a seat: it finds the seat for the tapped actor and asks the server to choose
 * it.
 */
package com.seldarel.table;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.game.ui.board.data.Size;
import com.app.scene.TextListener;

class ChooseSeatListener implements TextListener {

	final SeldarelTable table;
	
	ChooseSeatListener(SeldarelTable table){
		this.table = table;
	}

	@Override
	public void onEvent(Object source, TouchPhase phase) {
		if (phase == TouchPhase.END) {
			Actor actor = ((Actor) source);
			Size pos = table.findSeat(actor);
			// A tap that matches no seat sends nothing.
			if (pos != null) {
				// Stored so that CanSeatListener can send game.player_seat for this same seat once
				// the server allows it.
				table.lastResultFlag = pos.width;
				RoomInfoRequest request = new RoomInfoRequest();
				request.info.putInt("seat", pos.width);
				request.name = "game.choose_seat";
				request.isReady = true;
				table.sendRequest(request);
			}
		}
	}
	
}
