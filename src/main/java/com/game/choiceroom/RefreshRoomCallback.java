/*
 * Passes a refreshed room list to owner.populateRooms with the owner's soloButtonAdded and
 * canRefresh flags as they stand when the result arrives.
 */
package com.game.choiceroom;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class RefreshRoomCallback implements ResultCallback {

   final ChoiceRoomScreen owner;

   RefreshRoomCallback(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   public void onRoomsRefreshed(DataObject result) {
      this.owner.populateRooms(result, this.owner.soloButtonAdded, this.owner.canRefresh);
   }

   @Override
   public void onResult(Object result) {
      this.onRoomsRefreshed((DataObject)result);
   }
}
