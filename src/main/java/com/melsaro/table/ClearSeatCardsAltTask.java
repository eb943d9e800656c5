/*
 * Runnable that hides both card groups of one seat, reaching the table through its
 * SeatLeaveHandler; it is passed to the animated card move made when another player leaves.
 */
package com.melsaro.table;

class ClearSeatCardsAltTask implements Runnable {
   final SeatLeaveHandler owner;
   private final int seat;

   ClearSeatCardsAltTask(SeatLeaveHandler owner, int seat) {
      this.owner = owner;
      this.seat = seat;
   }

   @Override
   public void run() {
      this.owner.game.table.cardSlots[this.seat][0].getGroup().setVisible(false);
      this.owner.game.table.cardSlots[this.seat][1].getGroup().setVisible(false);
   }
}
