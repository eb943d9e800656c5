package com.b.f.m.tienlen.replay;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** fight_all_card: a player has played out all cards and takes a rank (1 first, 2 second, 3 third, -1 last). */
class RankHandler implements ResultCallback<DataObject>
{
	final TienLenTable table;

	RankHandler(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onResult(DataObject data)
	{
		DataObject message = new DataObject(data);
		this.table.setSeatPosition(message.getInt("seat"), 0.0F, 0.0F);
		this.table.showRankText(message.getInt("seat"), message.getInt("rank"));
	}
}
