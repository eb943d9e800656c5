/*
 * Runnable that hides all five bet cells of one row on the table reached through the
 * SeatLeaveHandler, covering columns 0 to 4.
 */
package com.game.table.control;

class RowClearTask implements Runnable {
  final SeatLeaveHandler screen;
  private final int row;

  RowClearTask(SeatLeaveHandler screen, int row) {
    this.screen = screen;
    this.row = row;
  }

  @Override
  public void run() {
    // row must be a valid index into betCells and each row needs at least five cells, or the
    // lookups throw.
    this.screen.table.tableLayout.betCells[this.row][0].getGroup().setVisible(false);
    this.screen.table.tableLayout.betCells[this.row][1].getGroup().setVisible(false);
    this.screen.table.tableLayout.betCells[this.row][2].getGroup().setVisible(false);
    this.screen.table.tableLayout.betCells[this.row][3].getGroup().setVisible(false);
    this.screen.table.tableLayout.betCells[this.row][4].getGroup().setVisible(false);
  }
}
