/*
 * Handles a seat reset by clearing room.ready and calling updateSeat with -1 and false; the
 * message content is never read.
 */
package com.game.choiceroom;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class SeatResetListener implements ResultCallback
{
	final TableScreen room;
	SeatResetListener(TableScreen room)
	{
		this.room = room;
	}
	
	@Override
	public void onResult(Object result)
	{
		DataObject msg = (DataObject)result;
		onSeatReset(msg);
	}
	
	public void onSeatReset(DataObject msg)
	{
		room.ready = false;
		room.updateSeat(-1, false);
	}
}
