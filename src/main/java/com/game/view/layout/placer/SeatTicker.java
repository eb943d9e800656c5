/*
 * Per-frame callback that, while the local player holds a seat, writes UserCache's money onto that
 * seat's player view; TableScene.setMoneyUpdating schedules and unschedules it.
 */
package com.game.view.layout.placer;

import com.ui.TaskCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.screens.data.UserCache;

class SeatTicker implements TaskCallback {
	final TableScene table;
	
	SeatTicker(TableScene table) {
		this.table = table;
	}
	
	@Override
	public void act(float delta) {
		// removePlayer sets mySeat to -1 when the local player leaves, so nothing is written then.
		if (table.tableState.mySeat >= 0) {
			ContextHolder seatView = table.getSeatPlayer(table.tableState.mySeat);
			if (seatView != null && seatView.context != null) {
				seatView.context.setMoney(UserCache.userData.money);
			}
		}
	}
}
