/*
 * Records a newly seated player on the table screen, updating the host seat first when the message
 * carries host_id.
 */
package com.game.choiceroom;

import com.game.callback.MessageHandler;
import com.b.model.DataObject;

class NewPlayerHandler implements MessageHandler {
	final TableScreen screen;

	NewPlayerHandler(TableScreen screen) {
		this.screen = screen;
	}

	public void onNewPlayer(DataObject infoMessage) {
		if (infoMessage.hasKey("host_id")) {
			screen.hostSeat = infoMessage.getInt("host_id");
		}
		// The host seat is set before updateSeat, so the start button check sees the new host.
		screen.updateSeat(infoMessage.getInt("seat"), true);
	}

	@Override
	public void handle(Object data) {
		onNewPlayer((DataObject) data);
	}
}
