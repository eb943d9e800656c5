/*
 * Plays a pop animation on one tile, grow then settle, and chains a CheckRowTask for the same
 * tile.
 */
package com.seldarel.table;

import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;

class ScaleCardTask implements Runnable {

	final SeldarelTable table;
	
	private final int row;
	
	private final int col;
	
	ScaleCardTask(SeldarelTable table, int row, int col){
		this.table = table;
		this.row = row;
		this.col = col;
	}
	
	@Override
	public void run() {
		// The steps run in order, so CheckRowTask starts only after both scale steps.
		table.seatTable.tiles[row][col].getGroup().addAction(SequenceAction.sequence(
				ScaleToAction.scaleTo(0.15f, 1.8f), ScaleToAction.scaleTo(0.15f, 1.3f), 
				RunAction.run(new CheckRowTask(this, row, col))));
	}

}
