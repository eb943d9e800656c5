/*
 * Hides all three card groups of one seat. SeatLeaveHandler passes it as the completion callback
 * when another player's first card is moved away.
 */
package com.game.screens.lieng;

class SeatClearRunnable implements Runnable {
	final SeatLeaveHandler owner;
	private final int seatIndex;

	SeatClearRunnable(SeatLeaveHandler seatleavehandler, int i) {
		owner = seatleavehandler;
		seatIndex = i;
	}

	@Override
	public void run() {
		owner.owner.seats.cards[seatIndex][0].getGroup().setVisible(false);
		owner.owner.seats.cards[seatIndex][1].getGroup().setVisible(false);
		owner.owner.seats.cards[seatIndex][2].getGroup().setVisible(false);
	}
}
