/*
 * Server callback that casts each result to DataObject and passes it to the table's
 * applySeatUpdate; any other type throws ClassCastException.
 */
package com.game.screens.lieng;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class SeatUpdateHandler implements ResultCallback {
	final LiengTable owner;

	SeatUpdateHandler(LiengTable table) {
		owner = table;
	}

	public void onSeatUpdate(DataObject dataobject) {
		owner.applySeatUpdate(dataobject);
	}

	@Override
	public void onResult(Object obj) {
		onSeatUpdate((DataObject) obj);
	}
}
