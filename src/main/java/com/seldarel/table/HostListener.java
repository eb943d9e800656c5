/*
 * Handles the host message. It applies the message to the table, records the host seat, and
 * highlights that seat.
 */
package com.seldarel.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class HostListener implements ResultCallback {

	final SeldarelTable table;
	
	HostListener(SeldarelTable table) {
		this.table = table;
	}
	
	@Override
	public void onResult(Object src) {
		DataObject data = ((DataObject) src);
		onHostMessage(data);
	}
	
	public void onHostMessage(DataObject info) {
		table.applyTransform(info);
		// Set before the lookup below, which highlights the seat stored here.
		table.hostSeat = info.getInt("host_id");
		table.getSeat(table.hostSeat).context.setHighlighted(true);
	}
	
}
