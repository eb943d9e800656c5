package com.game.table.control;

/**
 * A Runnable that, when run, hides the actor in the tableLayout grid cell at the row and column
 * fixed when it was constructed.
 */
class CardHideTaskOne implements Runnable {

    private final int row, column;
    final PokerTable table;

    CardHideTaskOne(PokerTable table, int row, int column) {
        this.table = table;
        this.row = row;
        this.column = column;
    }
    @Override
    public void run() {
        // Neither index is checked, so a row or column outside the grid throws when the task runs.
        table.tableLayout.grid[row][column].getActor().setVisible(false);
    }
}
