/*
 * Handles a server room-search result. When a room was found and its name matches a table in
 * owner.tables, that table becomes the owner's current table and a join request with an empty
 * password is sent. When no room was found, a TABLE_NOT_FOUND toast is shown for 2.0.
 */
package com.game.choiceroom;

import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.model.JoinRoomRequest;
import com.b.model.LeaveMode;

class FindRoomCallback implements ResultCallback {

   final ChoiceRoomScreen owner;

   FindRoomCallback(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   public void onRoomSearched(DataObject result) {
      if (result.getBool("is_found")) {
         String roomName = result.getString("room_name");
         boolean found = false;

         // Linear scan over the tables; compareTo == 0 means the names are equal, and the first
         // match wins.
         for(int i = 0; i < this.owner.tables.b; ++i) {
            if (((RoomData)this.owner.tables.a(i)).roomName.compareTo(roomName) == 0) {
               this.owner.currentTable = (RoomData)this.owner.tables.a(i);
               this.owner.selectedTableId = roomName;
               found = true;
               break;
            }
         }

         // A found room that is missing from the local list sends no request and shows no toast.
         if (found) {
            JoinRoomRequest request = new JoinRoomRequest(LeaveMode.DEFAULT, -1, this.owner.gameType.id);
            request.roomName = roomName;
            request.password = "";
            this.owner.sendJoinRequest(request);
         }
      } else {
         ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/choiceroom.plist").getString("TABLE_NOT_FOUND"), 2.0F);
      }

   }

   @Override
   public void onResult(Object result) {
      this.onRoomSearched((DataObject)result);
   }
}
