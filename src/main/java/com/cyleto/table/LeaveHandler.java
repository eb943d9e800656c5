/*
 * Handles the reply to a leave request: a two-second toast with the REQUEST_LEAVE text appears
 * only when the reply has a permit key whose value is not 1.
 */
package com.cyleto.table;

import com.game.choiceroom.ToastPopup;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;

/**
 * Shows a notice when leaving the table is not permitted.
 */
class LeaveHandler implements ResultCallback {
	final SamTable table;

	LeaveHandler(SamTable table) {
		this.table = table;
	}

	public void handleLeave(DataObject data) {
		DataObject response = new DataObject(data);
		// A reply without a permit key shows nothing.
		if (response.hasKey("permit") && response.getInt("permit") != 1) {
			ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("REQUEST_LEAVE"), 2.0F);
		}
	}

	@Override
	public void onResult(Object data) {
		this.handleLeave((DataObject) data);
	}
}
