/*
 * Runnable that hides the chip cell at column col in the row of betPlayerSeat; the seat is read
 * when the task runs, not when it is created.
 */
package com.game.table.control;

class ReleaseCellTask implements Runnable {
  final PokerTable board;
  private final int col;

  ReleaseCellTask(PokerTable pokerTable, int col) {
    this.board = pokerTable;
    this.col = col;
  }

  @Override
  public void run() {
    this.board.tableLayout.cells[this.board.betPlayerSeat][this.col].getGroup().setVisible(false);
  }
}
