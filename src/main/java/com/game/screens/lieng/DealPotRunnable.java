/*
 * Lays out pot chips in the seats.currentSeat row. It first hides and re-attaches all 15 cells,
 * then shows one cell per chip, starting with denomination 14 and working down to 0. stackCounts
 * and stackValues give how many chips of each denomination and which frame to use.
 */
package com.game.screens.lieng;

class DealPotRunnable implements Runnable {
	final LiengTable owner;

	DealPotRunnable(LiengTable table) {
		owner = table;
	}

	@Override
	public void run() {
		for (int i = 0; i < 15; i++) {
			owner.seats.cells[owner.seats.currentSeat][i].getGroup().setVisible(false);
			owner.attachChild(owner.seats.cells[owner.seats.currentSeat][i].getGroup());
		}
		// j runs across all denominations, so the counts must sum to at most 15. With counts[14]=2
		// and counts[3]=1, cells 0–1 get stackValues[14] and cell 2 gets stackValues[3].
		int j = 0;
		for (int k = 14; k >= 0; k--) {
			if (owner.stackCounts[k] == 0)
				continue;
			for (int l = 0; l < owner.stackCounts[k]; l++) {
				owner.seats.cells[owner.seats.currentSeat][j].getGroup().setVisible(true);
				owner.seats.cells[owner.seats.currentSeat][j].setFrame(owner.stackValues[k]);
				owner.moveToSeat(owner.seats.cells[owner.seats.currentSeat][j].getGroup(),owner.seats.currentSeat, 5, true);
				j++;
			}

		}

	}
}
