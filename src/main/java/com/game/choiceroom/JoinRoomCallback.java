/*
 * Handles the quick-play-by-fee result. On success it builds a fresh RoomData from the response
 * and sends a join request for it with an empty password. Otherwise it shows the TABLE_NOT_FOUND
 * toast for 2.0.
 */
package com.game.choiceroom;

import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.model.JoinRoomRequest;
import com.b.model.LeaveMode;

class JoinRoomCallback implements ResultCallback {

   final ChoiceRoomScreen owner;

   JoinRoomCallback(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   public void onRoomFound(DataObject result) {
      if (result.getBool("is_found")) {
         this.owner.currentTable = new RoomData();
         // The fee is not read from the response. It comes from owner.pendingCount, which
         // QuickPlayResultListener sets before sending the request, so that listener must run
         // first.
         this.owner.currentTable.tableFee = this.owner.pendingCount;
         // title is stored as text, so 7 becomes "7".
         this.owner.currentTable.title = (new StringBuilder(String.valueOf(result.getInt("title")))).toString();
         this.owner.currentTable.roomName = result.getString("room_name");
         this.owner.selectedTableId = this.owner.currentTable.roomName;
         this.owner.currentTable.maxPlayers = result.getInt("max_player");
         this.owner.currentTable.vip = result.getBool("is_vip");
         JoinRoomRequest request = new JoinRoomRequest(LeaveMode.DEFAULT, -1, this.owner.gameType.id);
         request.roomName = this.owner.selectedTableId;
         request.password = "";
         this.owner.sendJoinRequest(request);
      } else {
         ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/choiceroom.plist").getString("TABLE_NOT_FOUND"), 2.0F);
      }

   }

   @Override
   public void onResult(Object result) {
      this.onRoomFound((DataObject)result);
   }
}
