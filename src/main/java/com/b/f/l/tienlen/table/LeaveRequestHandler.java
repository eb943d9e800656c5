/*
 * Handles the answer to a leave request. When the permit is refused it shows a toast with the
 * REQUEST_LEAVE text, passing 2 as the second argument.
 */
package com.b.f.l.tienlen.table;

import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.game.choiceroom.ToastPopup;

class LeaveRequestHandler implements ResultCallback {
	final CardTable table;

	LeaveRequestHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);

	}

	public void handle(DataObject data) {
		DataObject leave_request = new DataObject(data);
		
		// A message without permit shows nothing. Only permit 1 counts as granted, so 0 or 2 both
		// show the toast.
		if(leave_request.hasKey("permit")){
			int permit = leave_request.getInt("permit");
			
			if(permit != 1){
				ToastPopup.getInstance().showText(
						AssetLoader.loadPlistFile("strings/tienlen.plist").getString("REQUEST_LEAVE"), 2);
			}
		}
		
	}
}
