package com.b.f.g.events;

import com.badlogic.gdx.utils.as;
import com.game.play.maubinh.model.PlayerResult;
import com.game.play.maubinh.model.RoundResult;
import com.game.play.model.seat.SeatContext;

class PayoutRunnable implements Runnable {
	final MauBinhTable owner;

	private final float fromValue;
	private final RoundResult playerRanks;
	private final float toValue;

	PayoutRunnable(MauBinhTable maubinhtable, RoundResult roundResult, float f, float f1) {
		owner = maubinhtable;
		playerRanks = roundResult;
		fromValue = f;
		toValue = f1;
	}

	@Override
	public void run() {
		for (as entry : (Iterable<as>) playerRanks.getPlayerResults().c()) {
			int i = (Integer) entry.a;
			PlayerResult result = (PlayerResult) entry.b;
			SeatContext seatContext = owner.getSeatContext(i);
			if (seatContext != null) {
				seatContext.view.putLong("money",Long.valueOf(result.getMoney()));
				seatContext.context.setMoney(seatContext.view.getLong("money"));
			}
			owner.showSeatResult(playerRanks, i, (PlayerResult) playerRanks.getPlayerResults().a(Integer.valueOf(i)),fromValue - toValue);
		}
	}
}
