/*
 * Runnable that pushes each player's round money onto their seat and asks the owning table to show
 * that player's branch result. It keeps the round data and two floats from construction, and their
 * difference is the last argument of showBranchResult.
 */
package com.b.f.g.events;

import com.badlogic.gdx.utils.as;
import com.melsaro.table.round.BranchResult;
import com.melsaro.table.round.GameRoundData;
import com.game.ui.board.data.ContextHolder;

class PayoutRunnable implements Runnable {
	final MauBinhTable owner;

	private final float fromValue;
	private final GameRoundData playerRanks;
	private final float toValue;

	PayoutRunnable(MauBinhTable maubinhtable, GameRoundData roundResult, float f, float f1) {
		owner = maubinhtable;
		playerRanks = roundResult;
		fromValue = f;
		toValue = f1;
	}

	@Override
	public void run() {
		// Each entry's a is cast to a seat number and its b to that seat's BranchResult.
		for (as entry : (Iterable<as>) playerRanks.getPlayerResults().c()) {
			int i = (Integer) entry.a;
			BranchResult result = (BranchResult) entry.b;
			ContextHolder seatContext = owner.getSeatPlayer(i);
			if (seatContext != null) {
				// The money is written into the seat view first and then read back from it, so the
				// context gets the value as the view stores it. Empty seats skip this.
				seatContext.view.putLong("money",Long.valueOf(result.getMoney()));
				seatContext.context.setMoney(seatContext.view.getLong("money"));
			}
			// This runs for empty seats too. The result comes from getResults() by seat rather
			// than from the entry. Example: fromValue 5 and toValue 2 pass 3.
			owner.showBranchResult(playerRanks, i, (BranchResult) playerRanks.getResults().a(Integer.valueOf(i)),fromValue - toValue);
		}
	}
}
