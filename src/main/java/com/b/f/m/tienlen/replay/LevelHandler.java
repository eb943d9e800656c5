package com.b.f.m.tienlen.replay;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;

/** new_level: a player has gone up a level; the level rises over that player's panel. */
class LevelHandler implements ResultCallback<DataObject>
{
	final TienLenTable table;

	LevelHandler(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onResult(DataObject data)
	{
		DataObject message = new DataObject(data);
		ContextHolder holder = this.table.getSeatPlayer(message.getInt("seat"));
		if (holder != null) {
			holder.context.showWinAmount(message.getInt("new_level"));
		}
	}
}
