/*
 * Sends a room.gameHandler.joinRoom request built from a JoinRoomRequest's roomName and password.
 * The reply goes to a new JoinRoomCallback that also carries the room name and maxPlayers. A
 * JSONException while building the parameters is printed and nothing is sent.
 */
package com.game.client;

import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.JoinRoomRequest;
import com.engine.util.TypeCaster;
import org.json.JSONException;
import org.json.JSONObject;

class JoinRoomHandler implements ResultCallback {
   final GameClient client;

   JoinRoomHandler(GameClient client) {
      this.client = client;
   }

   public void joinRoom(BaseMessage message) {
      JoinRoomRequest request = (JoinRoomRequest)TypeCaster.cast(JoinRoomRequest.class, message);
      JSONObject params = new JSONObject();

      try {
         params.put("roomName", (Object)request.roomName);
         params.put("password", (Object)request.password);
         // maxPlayers is handed to JoinRoomCallback as its roomId and becomes the stored player's
         // seat.
         this.client.request("room.gameHandler.joinRoom", params, new JoinRoomCallback(this, request.roomName, request.maxPlayers));
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onResult(Object message) {
      this.joinRoom((BaseMessage)message);
   }
}
