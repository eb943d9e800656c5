package com.cyleto.table;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * update_state: each player's state (1 = in the match) and money; the players in the match show their cards' back.
 */
class PlayerStateUpdateHandler implements ResultCallback<DataObject> {
	final SamTable table;

	PlayerStateUpdateHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		this.table.applyMoney(new DataObject(data).getArray("update_player_state"));
		this.table.updateFakeCards();
	}
}
