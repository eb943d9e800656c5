/*
 * Rebuilds the chip stack of betPlayerSeat for an amount. All 15 cells of that row are hidden and
 * reset, amount divided by tableFee is split into per-denomination counts by splitChips, and then
 * one hidden cell is shown per chip, walking denomination indices from 14 down to 0.
 */
package com.game.table.control;

class ShowCellsTask implements Runnable {
  final PokerTable board;
  private final float amount;

  ShowCellsTask(PokerTable pokerTable, float amount) {
    this.board = pokerTable;
    this.amount = amount;
  }

  @Override
  public void run() {
    for (int slot = 0; slot < 15; slot++) {
      this.board.tableLayout.cells[this.board.betPlayerSeat][slot].getGroup().setVisible(false);
      this.board.resetCell(this.board.tableLayout.cells[this.board.betPlayerSeat][slot].getGroup());
    }
    // The quotient is truncated toward zero: amount 2500 with tableFee 1000 gives 2.
    this.board.splitChips((int) (this.amount / this.board.tableFee));
    // Each chip takes the first hidden cell, so index 14 chips fill the lowest cells; once all 15
    // cells are visible the search ends without placing further chips.
    for (int chip = 14; chip >= 0; chip--) {
      if (this.board.chipCounts[chip] != 0) {
        for (int count = 0; count < this.board.chipCounts[chip]; count++) {
          int cell = 0;
          while (true) {
            if (cell >= 15) {
              break;
            } else if (!this.board.tableLayout.cells[this.board.betPlayerSeat][cell].getGroup().isVisible()) {
              this.board.tableLayout.cells[this.board.betPlayerSeat][cell].getGroup().setVisible(true);
              this.board.tableLayout.cells[this.board.betPlayerSeat][cell].setChipImage(this.board.chipDenominations[chip]);
              this.board.placeCard(this.board.tableLayout.cells[this.board.betPlayerSeat][cell].getGroup(), this.board.betPlayerSeat, 5, true);
              break;
            } else {
              cell++;
            }
          }
        }
      }
    }
  }
}
