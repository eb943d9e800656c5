package com.b.f.m.tienlen.replay;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** table_info: the table as the server holds it when this player comes in: its players and its host. */
class RoomStateHandler implements ResultCallback<DataObject>
{
	final TienLenTable table;

	RoomStateHandler(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onResult(DataObject data)
	{
		DataObject message = new DataObject(data);
		this.table.updatePlayers(message.getArray("list_players"));
		HostUpdateHandler.showHost(this.table, message.getInt("host_id"));
	}
}
