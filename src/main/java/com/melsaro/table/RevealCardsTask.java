/*
 * Runnable that turns the local player's two seat cards face up and sets their ids from
 * myHoleCards.
 */
package com.melsaro.table;

class RevealCardsTask implements Runnable {
   final PokerTable game;

   RevealCardsTask(PokerTable game) {
      this.game = game;
   }

   @Override
   public void run() {
      // Only the first id is range-checked, 0 to 52 inclusive; a value such as -1 leaves both
      // cards untouched.
      if(this.game.myHoleCards[0] >= 0 && this.game.myHoleCards[0] <= 52) {
         this.game.table.cardSlots[this.game.mySeat][0].setFaceDown(false);
         this.game.table.cardSlots[this.game.mySeat][0].setCard(this.game.myHoleCards[0]);
         this.game.table.cardSlots[this.game.mySeat][1].setFaceDown(false);
         this.game.table.cardSlots[this.game.mySeat][1].setCard(this.game.myHoleCards[1]);
      }

   }
}
