/*
 * Shows the local player's three cards, as a deferred task, when its phase is 2.
 */
package com.seldarel.table;

class ShowCardsTask implements Runnable {
	
	final SeldarelTable table;
	
	private final int phase;
	
	ShowCardsTask(SeldarelTable table, int phase){
		this.table = table;
		this.phase = phase;
	}

	@Override
	public void run() {
		// Any other phase value does nothing.
		if (phase == 2) {
			for (int i = 0; i < 3; ++i) {
				table.seatTable.slots[table.mySeat][i].setEnabled(false);
				// Each slot is disabled and then given the matching entry of playerCards, so that
				// array needs at least three entries.
				table.seatTable.slots[table.mySeat][i].setCard(table.playerCards[i]);
			}
		}
	}

}
