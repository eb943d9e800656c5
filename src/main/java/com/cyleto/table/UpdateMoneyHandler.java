/*
 * Handles a money-change message for one seat: it plays a sound, sets the seat's money display and
 * runs the seat effect.
 */
package com.cyleto.table;

import com.game.screens.data.UserCache;
import com.game.ui.board.data.ContextHolder;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.app.audio.SoundPlayer;

/**
 * Updates a seat's money and shows the change.
 */
class UpdateMoneyHandler implements ResultCallback {
	final SamTable table;

	UpdateMoneyHandler(SamTable table) {
		this.table = table;
	}

	public void updateMoney(DataObject data) {
		DataObject response = new DataObject(data);
		int seat = response.getInt("seat");
		long newMoney = response.getLong("new_money");
		long deltaMoney = response.getLong("delta_money");

		ContextHolder player = this.table.getSeatPlayer(seat);

		// Nothing happens, not even the sound, when the seat has no player. new_money is the
		// absolute total for the display and user cache, while delta_money only drives the effect,
		// e.g. new 15000 with delta -500.
		if (player != null) {
			SoundPlayer.playSoundWithVolume("strings/sound.plist", "AN_BAI_RAC", false, 1.0f);
			player.context.setMoney(newMoney);
			if (seat == this.table.tableState.mySeat) {
				UserCache.userData.money = newMoney;
			}
			SamTable.showSeatEffect(this.table, seat, deltaMoney);
		}
	}

	@Override
	public void onResult(Object data) {
		this.updateMoney((DataObject) data);
	}
}
