/*
 * Receives the answer to an invite dialog and reopens or keeps closed the invite gate.
 */
package com.game.choiceroom;

import com.b.model.DataObject;
import java.util.Iterator;

class InviteResultCallback implements ConfirmListener {

   private final DataObject invite;

   final InviteCallback owner;

   InviteResultCallback(InviteCallback owner, DataObject invite) {
      this.owner = owner;
      this.invite = invite;
   }

   @Override
   public void onConfirm(boolean accepted, boolean ignoreFurther) {
      // active becomes !ignoreFurther, so choosing to ignore further invites keeps them blocked.
      ChoiceRoomScreen.active = ignoreFurther ^ true;
      if (accepted) {
         // Each table whose roomName equals the invite's room_name gets its locked flag from
         // is_lock and is entered; if no table matches, nothing happens.
         Iterator iterator = this.owner.owner.tables.iterator();

         while(iterator.hasNext()) {
            RoomData room = (RoomData)iterator.next();
            if (room.roomName.compareTo(this.invite.getString("room_name")) == 0) {
               room.locked = this.invite.getBool("is_lock");
               this.owner.owner.enterTable(room);
            }
         }

      }
   }
}
