package com.game.client;

import com.b.model.GuestLoginRequest;
import json.core.JsonArray;
import json.core.JsonException;
import json.core.JsonObject;
import net.socket.Acknowledge;
import net.socket.SocketCallback;
import net.socket.SocketError;

class ProtocolListener implements SocketCallback {
   final GameClient client;

   ProtocolListener(GameClient client) {
      this.client = client;
   }

   @Override
   public void onDisconnect() {
      this.client.socket = null;
   }

   @Override
   public void onError(SocketError error) {
      this.client.socket = null;
      GuestLoginRequest lost = new GuestLoginRequest();
      lost.deviceId = "lost";
      this.client.dispatch(lost);
   }

   @Override
   public void onMessage(JsonObject json, Acknowledge ack) {
   }

   @Override
   public void onMessage(String data, Acknowledge ack) {
      String item;
      JsonArray batch;
      int index;
      // A message starting with '[' carries a batch of packets.
      if (data.indexOf("[") == 0) {
         try {
            batch = new JsonArray(data);

            for(index = 0; index < batch.length(); ++index) {
               item = batch.get(index).toString();
               this.handleMessage(item);
            }
         } catch (JsonException e) {
            e.printStackTrace();
         }

      } else {
         this.handleMessage(data);
      }
   }

   @Override
   public void onEvent(String event, Acknowledge ack, Object... args) {
   }

   @Override
   public void onConnect() {
   }

   void handleMessage(String msg) {
      try {
         JsonObject packet = new JsonObject(msg);
         int id;
         ResponseCallback callback;
         if (packet.has("id")) {
            id = packet.getInt("id");
            callback = (ResponseCallback)this.client.callbacks.get(id);
            if (callback != null) {
               callback.onResponse(packet.getJsonObject("body"));
            }
         } else if (packet.has("route")) {
            this.client.handlePush(packet.getString("route"), packet);
         }
      } catch (JsonException e) {
         e.printStackTrace();
      }

   }
}
