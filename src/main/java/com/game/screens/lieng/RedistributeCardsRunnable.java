/*
 * Rebuilds the chip stack in the table's currentSeat row from a bet. It hides and re-attaches all
 * 15 cells, turns the bet into a count of tableFee units and calls splitChips with it. It then
 * shows chips from stackCounts/stackValues, starting with denomination 14.
 */
package com.game.screens.lieng;

class RedistributeCardsRunnable implements Runnable {
	private final float betAmount;
	final LiengTable owner;

	RedistributeCardsRunnable(LiengTable table, float f) {
		owner = table;
		betAmount = f;
	}

	@Override
	public void run() {
		for (int i = 0; i < 15; i++) {
			owner.seats.cells[owner.currentSeat][i].getGroup().setVisible(false);
			owner.attachChild(owner.seats.cells[owner.currentSeat][i].getGroup());
		}
		// Truncated: betAmount 250 with tableFee 100 gives 2.
		int j = (int) (betAmount / owner.tableFee);
		// splitChips runs before stackCounts and stackValues are read below.
		owner.splitChips(j);
		for (int k = 14; k >= 0; k--) {
			if (owner.stackCounts[k] == 0)
				continue;
			for (int l = 0; l < owner.stackCounts[k]; l++) {
				// place the chip into the first hidden cell
				for (int i1 = 0; i1 < 15; i1++) {
					// Every cell starts hidden, so chips fill cells 0, 1, 2 in order. Once all 15
					// are visible, any further chip finds no cell and is not shown.
					if (owner.seats.cells[owner.currentSeat][i1].getGroup().isVisible())
						continue;
					owner.seats.cells[owner.currentSeat][i1].getGroup().setVisible(true);
					owner.seats.cells[owner.currentSeat][i1].setFrame(owner.stackValues[k]);
					owner.moveToSeat(owner.seats.cells[owner.currentSeat][i1].getGroup(), owner.currentSeat, 5, true);
					break;
				}

			}

		}

	}
}
