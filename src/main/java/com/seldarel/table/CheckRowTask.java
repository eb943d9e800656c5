/*
 * Runs after ScaleCardTask's scale animation on one tile. It hides the tile and removes it from
 * the table. If no tile in that row is still visible, it shows the same tile again and places it.
 */
package com.seldarel.table;

class CheckRowTask implements Runnable {

	final ScaleCardTask parent;

	private final int row;

	private final int col;

	CheckRowTask(ScaleCardTask parent, int row, int col) {
		this.parent = parent;
		this.row = row;
		this.col = col;
	}

	@Override
	public void run() {
		parent.table.seatTable.tiles[row][col].getGroup().setVisible(false);
		parent.table.removeItem(parent.table.seatTable.tiles[row][col].getGroup());
		boolean anyVisible = false;
		// Scans a fixed 15 columns, so each row of tiles needs at least 15 entries.
		for (int i = 0; i < 15; ++i) {
			if (parent.table.seatTable.tiles[row][i].getGroup().isVisible()) {
				anyVisible = true;
				break;
			}
		}
		// Once every card of the row is hidden, this card is shown again and placed.
		if (anyVisible == false) {
			parent.table.seatTable.tiles[row][col].getGroup().setVisible(true);
			parent.table.placeCard(parent.table.seatTable.tiles[row][col].getGroup(), row, 5, true);
		}
	}

}
