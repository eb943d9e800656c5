/*
 * Plain record of one table in the choice room. Its strings start as "" rather than null, so
 * roomName comparisons work on a new instance.
 */
package com.game.choiceroom;

class RoomData {

   int playerCount;
   int maxPlayers;
   String title;
   long tableFee;
   long timestamp;
   String roomName;
   String description;
   boolean locked;
   boolean vip;
   int index;

   public RoomData() {
      this.playerCount = 0;
      this.maxPlayers = 0;
      this.title = "";
      this.tableFee = 0L;
      this.timestamp = 0L;
      this.roomName = "";
      this.description = "";
      this.locked = false;
      this.vip = false;
      this.index = 0;
   }
}
