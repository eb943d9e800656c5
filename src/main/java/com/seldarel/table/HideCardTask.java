/*
 * Disables one card slot, given by row and column, when run as a deferred task.
 */
package com.seldarel.table;

class HideCardTask implements Runnable {

	final SeldarelTable table;
	
	private final int row;
	
	private final int col;
	
	HideCardTask(SeldarelTable table, int row, int col){
		this.table = table;
		this.row = row;
		this.col = col;
	}
	
	@Override
	public void run() {
		table.seatTable.slots[row][col].setEnabled(false);
	}
}
