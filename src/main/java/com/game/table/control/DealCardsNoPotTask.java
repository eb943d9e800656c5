/*
 * Rebuilds the chip row, row 5 of tableLayout.grid, from the current chipCounts without
 * recomputing them. It hides and removes all 15 cells, then refills the cells from slot 0 upward,
 * starting with the highest denomination index.
 */
package com.game.table.control;

class DealCardsNoPotTask implements Runnable {

    final PokerTable table;

    DealCardsNoPotTask(PokerTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        int slot = 0;
        for (int i = 0; i < 15; i++) {
            table.tableLayout.grid[5][i].getActor().setVisible(false);
            table.removeItem(table.tableLayout.grid[5][i].getActor());
        }
        for (int i = 14; i >= 0; i--) {
            if (table.chipCounts[i] != 0) {
                // Each chip of index i takes the next slot. For example, chipCounts[14]=2 and
                // [13]=1 fill slots 0 and 1 with denomination 14 and slot 2 with denomination 13.
                for (int k = 0; k < table.chipCounts[i]; k++) {
                    table.tableLayout.grid[5][slot].getActor().setVisible(true);
                    table.tableLayout.grid[5][slot].setValue(table.chipDenominations[i]);
                    table.placeItem(table.tableLayout.grid[5][slot].getActor(), 5, 5, true);
                    slot++;
                }
            }
        }
    }
}
