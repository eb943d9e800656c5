/*
 * Runnable that, when run, hides the cell at its stored row and column in the owner's table cards
 * grid.
 */
package com.melsaro.table;

class ClearCellTask3 implements Runnable {
  final PokerTable owner;
  private final int row;
  private final int col;
  ClearCellTask3(PokerTable owner, int row, int col) { this.owner = owner; this.row = row; this.col = col; }
  
        @Override
        public void run() {
    owner.table.cards[row][col].getRoot().setVisible(false);
}
    }
