/*
 * Handles the server reply to a joinRoom request made by JoinRoomHandler. On code 200 it replaces
 * any subscription with the same room name by a new RoomPlayer. That player gets the next
 * GameClient.instanceCount as its id and the roomId as its seat. It then dispatches a
 * BalanceRequest carrying that id, the room name and isLive true. Any other code dispatches a
 * BalanceRequest with only isLive false.
 */
package com.game.client;

import com.b.model.BalanceRequest;
import org.json.JSONObject;

class JoinRoomCallback implements ResponseCallback {
   final JoinRoomHandler owner;
   /**
    * JoinRoomHandler passes the request's maxPlayers as roomId, so that value ends up as the
    * RoomPlayer's seat.
    */
   String roomName;
   int roomId;

   public JoinRoomCallback(JoinRoomHandler owner, String roomName, int roomId) {
      this.owner = owner;
      this.roomName = new String(roomName);
      this.roomId = roomId;
   }

   @Override
   public void onResponse(JSONObject response) {
      try {
         BalanceRequest result;
         if (response.getInt("code") == 200) {
            result = new BalanceRequest();

            // Drop any earlier entry for the same room before adding the new one.
            int index;
            for(index = 0; index < this.owner.client.subscriptions.size; ++index) {
               if (((RoomPlayer)this.owner.client.subscriptions.get(index)).name.compareTo(this.roomName) == 0) {
                  this.owner.client.subscriptions.removeIndex(index);
                  // Stepping back after removeIndex keeps the element that shifted into this slot
                  // from being skipped; with names [A, A, B] and roomName A, both A entries are
                  // removed.
                  --index;
               }
            }

            // The counter is static, so it is shared by every GameClient and ids keep rising
            // across rooms and rejoins; ChatHandler finds the room by this id.
            ++GameClient.instanceCount;
            RoomPlayer player = new RoomPlayer();
            player.name = new String(this.roomName);
            player.id = GameClient.instanceCount;
            player.seat = this.roomId;
            this.owner.client.subscriptions.add(player);
            result.amount = player.id;
            result.cardCode = this.roomName;
            result.isLive = true;
            this.owner.client.dispatch(result);
         } else {
            result = new BalanceRequest();
            result.isLive = false;
            this.owner.client.dispatch(result);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
