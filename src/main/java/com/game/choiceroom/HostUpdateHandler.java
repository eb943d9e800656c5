/*
 * Applies a host update message to the table screen's host seat and start button.
 */
package com.game.choiceroom;

import com.game.callback.MessageHandler;
import com.b.model.DataObject;

class HostUpdateHandler implements MessageHandler {
	final TableScreen screen;

	HostUpdateHandler(TableScreen screen) {
		this.screen = screen;
	}

	public void onHostUpdate(DataObject infoMessage) {
		if (infoMessage.hasKey("host_id")) {
			screen.hostSeat = infoMessage.getInt("host_id");
		}
		// Seat index -1 makes updateSeat leave the seat list alone and only recompute the start
		// button, which depends on hostSeat.
		screen.updateSeat(-1, false);
	}

	@Override
	public void handle(Object data) {
		onHostUpdate((DataObject) data);
	}
}
