/*
 * Runnable that hides the slot at its stored index in the row of betSeat, reading betSeat only
 * when run.
 */
package com.melsaro.table;

class HideCardTask implements Runnable {
  final PokerTable owner;
  private final int index;
  HideCardTask(PokerTable owner, int index) { this.owner = owner; this.index = index; }
  
        @Override
        public void run() {
    owner.table.cards[owner.betSeat][index].getRoot().setVisible(false);
}
    }
