/*
 * Deferred work: when run, refills the choice-room table list with the list captured at
 * construction.
 */
package com.game.choiceroom;

class ListUpdateTask implements Runnable {

   private final com.badlogic.gdx.utils.a_2 list;

   final RoomListHandler owner;

   ListUpdateTask(RoomListHandler owner, com.badlogic.gdx.utils.a_2 list) {
      this.owner = owner;
      this.list = list;
   }

   @Override
   public void run() {
      this.owner.owner.populateTables(this.list);
   }
}
