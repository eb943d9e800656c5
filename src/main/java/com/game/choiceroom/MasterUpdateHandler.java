/*
 * Applies an update_master message the same way as a host update: host_id, when present, replaces
 * the table's host seat.
 */
package com.game.choiceroom;

import com.game.callback.MessageHandler;
import com.b.model.DataObject;

class MasterUpdateHandler implements MessageHandler {
	final TableScreen screen;

	MasterUpdateHandler(TableScreen screen) {
		this.screen = screen;
	}

	public void onMasterUpdate(DataObject infoMessage) {
		if (infoMessage.hasKey("host_id")) {
			screen.hostSeat = infoMessage.getInt("host_id");
		}
		// Passing -1 leaves the seat list untouched, so only the start button is recomputed.
		screen.updateSeat(-1, false);
	}

	@Override
	public void handle(Object data) {
		onMasterUpdate((DataObject) data);
	}
}
