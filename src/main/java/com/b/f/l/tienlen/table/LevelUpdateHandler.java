package com.b.f.l.tienlen.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;

/** A player reaches a new level: the level-up badge shows over the seat. */
class LevelUpdateHandler implements ResultCallback {
	final CardTable table;

	LevelUpdateHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		DataObject levelUpdate = new DataObject(data);
		ContextHolder holder = table.getSeatPlayer(levelUpdate.getInt("seat"));
		if (holder != null) {
			holder.context.showWinAmount(levelUpdate.getInt("new_level"));
		}
	}
}
