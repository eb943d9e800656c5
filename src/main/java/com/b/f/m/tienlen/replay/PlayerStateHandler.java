/*
 * Applies the update_player_state list to the players' money and states, then refreshes the seats;
 * a missing list reaches applyMoney as null.
 */
package com.b.f.m.tienlen.replay;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** update_state: each player's state (1 = in the match) and money. */
class PlayerStateHandler implements ResultCallback<DataObject>
{
	final TienLenTable table;

	PlayerStateHandler(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onResult(DataObject data)
	{
		this.table.applyMoney(new DataObject(data).getArray("update_player_state"));
		this.table.refreshSeats();
	}
}
