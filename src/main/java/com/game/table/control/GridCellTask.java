/*
 * Runnable that reveals one card: the bet cell at row and col is set unflipped and then given the
 * frame stored in cardValues at the same indices.
 */
package com.game.table.control;

class GridCellTask implements Runnable {
  final PokerTable board;
  private final int row;
  private final int col;

  GridCellTask(PokerTable pokerTable, int row, int col) {
    this.board = pokerTable;
    this.row = row;
    this.col = col;
  }

  @Override
  public void run() {
    // Both indices must be valid in betCells and in cardValues, or the lookup throws.
    this.board.tableLayout.betCells[this.row][this.col].setFlipped(false);
    this.board.tableLayout.betCells[this.row][this.col].setFrame(this.board.cardValues[this.row][this.col]);
  }
}
