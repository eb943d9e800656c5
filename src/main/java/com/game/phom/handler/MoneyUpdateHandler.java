/*
 * Applies one seat's balance change. It sets the panel money and the view's money key, and also
 * the cached user balance when the seat is the local one. It then plays the change animation with
 * delta_money.
 */
package com.game.phom.handler;

import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.screens.data.UserCache;

class MoneyUpdateHandler implements ResultCallback {
	final TalaCardTable screen;
	MoneyUpdateHandler(TalaCardTable screen){
		this.screen = screen;
	}
	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
		
	}
	
	public void handle(DataObject data){
		DataObject moneyUpdate = new DataObject(data);
		int seat = moneyUpdate.getInt("seat");
		long newMoney = moneyUpdate.getLong("new_money");
		long deltaMoney = moneyUpdate.getLong("delta_money");
		ContextHolder pt = screen.getSeatHolder(seat);
		// An unknown seat is ignored entirely, including the animation.
		if(pt!=null){
			pt.context.setMoney(newMoney);
			if(seat == screen.tableState.mySeat)
				UserCache.userData.money = newMoney;
			pt.view.putLong("money", newMoney);
			screen.playEatAnimation(seat, deltaMoney);
		}
	}
}
