/*
 * Resets the leaving seat's position to 0, 0, then hands the copied message to removePlayer to
 * free the seat.
 */
package com.b.f.m.tienlen.replay;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** player_leave: a player stands up and leaves the table. */
class PlayerLeaveHandler implements ResultCallback<DataObject>
{
	final TienLenTable table;

	PlayerLeaveHandler(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onResult(DataObject data)
	{
		DataObject message = new DataObject(data);
		this.table.setSeatPosition(message.getInt("seat"), 0.0F, 0.0F);
		this.table.removePlayer(message);
	}
}
