/*
 * Turns an incoming message into a chat send: the message's pingTime is matched against the id of
 * each RoomPlayer in the client's subscriptions, and the matching player's name becomes the roomId
 * of the request. If no subscription matches, nothing is sent. The request goes through
 * GameClient.request with no response callback, so no reply is handled here.
 */
package com.game.client;

import com.b.callback.ResultCallback;
import com.game.screens.data.UserCache;
import com.b.model.BaseMessage;
import com.b.model.HeartbeatRequest;
import com.engine.util.TypeCaster;
import org.json.JSONObject;

import java.util.Iterator;

class ChatHandler implements ResultCallback {
   final GameClient client;

   ChatHandler(GameClient client) {
      this.client = client;
   }

   public void chat(BaseMessage message) {
      HeartbeatRequest request = (HeartbeatRequest)TypeCaster.cast(HeartbeatRequest.class, message);
      String roomName = "";
      Iterator iterator = this.client.subscriptions.iterator();

      while(iterator.hasNext()) {
         RoomPlayer player = (RoomPlayer)iterator.next();
         // The first match wins; in JoinRoomCallback these ids are assigned from
         // GameClient.instanceCount when a room is joined.
         if (player.id == request.pingTime) {
            roomName = player.name;
            break;
         }
      }

      // An empty name means no match was found, so a matching subscription whose name is empty is
      // also skipped.
      if (!roomName.isEmpty()) {
         try {
            JSONObject params = new JSONObject();
            params.put("id", (Object)UserCache.userData.userId);
            params.put("content", (Object)request.avatarUrl);
            params.put("from", (Object)request.name);
            params.put("scope", 2);
            params.put("kind", 1);
            params.put("roomId", (Object)roomName);
            this.client.request("chat.chatHandler.send", params, (ResponseCallback)null);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public void onResult(Object message) {
      this.chat((BaseMessage)message);
   }
}
