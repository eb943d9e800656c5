/*
 * Task that, when run, hides the seat cell at the given row and column of the table's seat grid.
 * Both indices must lie within the grid's cells array.
 */
package com.game.screens.lieng;

class HideOtherSeatTask implements Runnable {
    private final int row;
    private final int col;

    final LiengTable owner;

    HideOtherSeatTask(LiengTable owner, int row, int col) {
        this.owner = owner;
        this.row = row;
        this.col = col;
    }

    @Override
    public void run() {
        owner.seatGrid.cells[row][col].getGroup().setVisible(false);
    }
}
