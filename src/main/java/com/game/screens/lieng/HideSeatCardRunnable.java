/*
 * Hides one cell of seats.cells, in the row given by the table's currentSeat and the column given
 * at construction.
 */
package com.game.screens.lieng;

class HideSeatCardRunnable implements Runnable {
	private final int cardIndex;
	final LiengTable owner;

	HideSeatCardRunnable(LiengTable table, int i) {
		owner = table;
		cardIndex = i;
	}

	@Override
	public void run() {
		owner.seats.cells[owner.currentSeat][cardIndex].getGroup().setVisible(false);
	}
}
