package com.seldarel.table;

import com.engine.actions.instant.RunAction;
import com.engine.actions.interval.ColorAction;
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
		table.seatTable.cards[row][col].getGroup().addAction(SequenceAction.sequence(
				ColorAction.scaleTo(0.15f, 1.8f), ColorAction.scaleTo(0.15f, 1.3f), 
				RunAction.run(new CheckRowTask(this, row, col))));
	}

}
