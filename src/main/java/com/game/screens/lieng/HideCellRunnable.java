/*
 * Hides one cell of seats.cells: the row is the first constructor argument and the column the
 * second.
 */
package com.game.screens.lieng;

class HideCellRunnable implements Runnable {
	private final int colIndex;
	private final int rowIndex;
	final LiengTable owner;

	HideCellRunnable(LiengTable table, int i, int j) {
		owner = table;
		rowIndex = i;
		colIndex = j;
	}

	@Override
	public void run() {
		owner.seats.cells[rowIndex][colIndex].getGroup().setVisible(false);
	}
}
