/*
 * Removes a departing player's seat from the table screen.
 */
package com.game.choiceroom;

import com.game.callback.MessageHandler;
import com.b.model.DataObject;

class PlayerLeaveHandler2 implements MessageHandler {
	final TableScreen screen;

	PlayerLeaveHandler2(TableScreen screen) {
		this.screen = screen;
	}

	public void onPlayerLeave(DataObject infoMessage) {
		// If the leaving player holds this client's seat, mySeat becomes -1 first, so the refresh
		// that follows hides the start button.
		if (screen.mySeat == infoMessage.getInt("seat")) {
			screen.mySeat = -1;
		}
		screen.updateSeat(infoMessage.getInt("seat"), false);
	}

	@Override
	public void handle(Object data) {
		onPlayerLeave((DataObject) data);
	}
}
