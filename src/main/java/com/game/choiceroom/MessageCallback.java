/*
 * Binds a room to a StringCallback: any text it receives is passed with that room to
 * owner.sendJoinTable. The type also fits PasswordDialog.setListener.
 */
package com.game.choiceroom;

class MessageCallback implements StringCallback {

   private final RoomData room;

   final ChoiceRoomScreen owner;

   MessageCallback(ChoiceRoomScreen owner, RoomData room) {
      this.owner = owner;
      this.room = room;
   }

   @Override
   public void accept(String text) {
      this.owner.sendJoinTable(text, this.room);
   }
}
