/*
 * Lets the host start the game: on touch end, if this client is seated and holds the host seat, it
 * sends game.ready with its seat.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;

class StartClickListener implements TextListener {
	final TableScreen screen;

	StartClickListener(TableScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		if (touch == TouchPhase.END) {
			// For example, mySeat -1, or mySeat 2 with hostSeat 3, returns without sending
			// anything.
			if (screen.mySeat < 0 || screen.mySeat != screen.hostSeat) {
				return;
			}
			RoomInfoRequest readyMessage = new RoomInfoRequest();
			readyMessage.isReady = true;
			readyMessage.info.put("seat", Integer.valueOf(screen.mySeat));
			readyMessage.name = "game.ready";
			screen.onData(readyMessage);
		}
	}
}
