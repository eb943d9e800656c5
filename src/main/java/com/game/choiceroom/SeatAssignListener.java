/*
 * Applies a seat answer to the TableScreen. Only when can_seat is 1 does it record the seat,
 * record the host if one is given, and refresh that seat's display.
 */
package com.game.choiceroom;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class SeatAssignListener implements ResultCallback
{
	final TableScreen room;
	SeatAssignListener(TableScreen room)
	{
		this.room = room;
	}
	
	@Override
	public void onResult(Object result)
	{
		DataObject res = (DataObject)result;
		onSeatMessage(res);
	}
	
	public void onSeatMessage(DataObject msg)
	{
		if(msg.getInt("can_seat") == 1)
		{
			room.mySeat = msg.getInt("seat");
			// Without host_id the previous hostSeat is kept.
			if(msg.hasKey("host_id"))
				room.hostSeat = msg.getInt("host_id");
					
			room.updateSeat(msg.getInt("seat"), true);
		}
	}
}
