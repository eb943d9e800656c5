package com.cyleto.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;

/**
 * new_level: a player reached a new level; that seat's panel plays its level-up effect.
 */
class LevelUpdateHandler implements ResultCallback<DataObject> {
	final SamTable table;

	LevelUpdateHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		DataObject message = new DataObject(data);
		ContextHolder holder = this.table.getSeatPlayer(message.getInt("seat"));
		if (holder != null) {
			holder.context.showWinAmount(message.getInt("new_level"));
		}
	}
}
