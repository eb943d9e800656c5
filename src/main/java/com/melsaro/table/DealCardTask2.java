/*
 * Runnable that shows one community card: it loads the stored card id at its index, turns the card
 * face up and then makes it visible.
 */
package com.melsaro.table;

class DealCardTask2 implements Runnable {
   final PokerTable game;
   private final int seat;

   DealCardTask2(PokerTable game, int seat) {
      this.game = game;
      this.seat = seat;
   }

   @Override
   public void run() {
      this.game.communityCards[this.seat].setCard(this.game.communityCardIds[this.seat]);
      this.game.communityCards[this.seat].setFaceDown(false);
      this.game.communityCards[this.seat].getGroup().setVisible(true);
   }
}
