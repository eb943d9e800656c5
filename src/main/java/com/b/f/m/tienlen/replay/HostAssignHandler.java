/*
 * Applies the new-player message to the table, then redraws the host mark with the host id already
 * held in tableState.
 */
package com.b.f.m.tienlen.replay;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** new_player: a player sits down at the table. */
class HostAssignHandler implements ResultCallback<DataObject>
{
	final TienLenTable table;

	HostAssignHandler(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onResult(DataObject data)
	{
		this.table.applyTransform(new DataObject(data));
		HostUpdateHandler.showHost(this.table, this.table.tableState.hostId);
	}
}
