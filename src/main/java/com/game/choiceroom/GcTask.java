/*
 * A Runnable that only requests garbage collection through System.gc().
 */
package com.game.choiceroom;

class GcTask implements Runnable {

   final ChoiceRoomScreen owner;

   GcTask(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      System.gc();
   }
}
