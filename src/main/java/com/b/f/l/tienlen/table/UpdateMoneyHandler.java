/*
 * For a money update, this finds the seat's player holder. If the seat has one, it plays a sound
 * and writes new_money into the holder's context and view data. For the local seat it also mirrors
 * the amount into UserCache, and it shows delta_money as a seat effect.
 */
package com.b.f.l.tienlen.table;

import com.app.audio.SoundPlayer;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.screens.data.UserCache;
import com.game.ui.board.data.ContextHolder;

/** Money paid during the match (a beaten two or bomb): the seat's new money and the change shown. */
class UpdateMoneyHandler implements ResultCallback {
	final CardTable table;

	UpdateMoneyHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
	}

	public void handle(DataObject data) {
		DataObject moneyUpdate = new DataObject(data);
		int seat = moneyUpdate.getInt("seat");
		long newMoney = moneyUpdate.getLong("new_money");
		ContextHolder holder = table.getSeatPlayer(seat);
		// A seat with no player ignores the whole update, the sound included.
		if (holder != null) {
			SoundPlayer.playSoundWithVolume("strings/sound.plist", "AN_BAI_RAC", false, 1.0F);
			holder.context.setMoney(newMoney);
			// Both the shown money and the holder's view data get the value, so later reads of
			// money from the view agree with the screen.
			holder.view.putLong("money", newMoney);
			if (seat == table.tableState.mySeat) {
				UserCache.userData.money = newMoney;
			}
			table.showSeatEffect(seat, moneyUpdate.getLong("delta_money"));
		}
	}
}
