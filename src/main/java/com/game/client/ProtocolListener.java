/*
 * Receives socket events for GameClient and routes incoming packets. Text messages, sent singly or
 * as a JSON array batch, are parsed one packet at a time. A packet with an id is a reply, and its
 * body goes to the ResponseCallback stored in the client's callbacks under that id. A packet with
 * only a route goes to the client's handlePush. Disconnect and error both clear the client's
 * socket so that DispatchTask2 reconnects; an error also dispatches a GuestLoginRequest with
 * deviceId "lost".
 */
package com.game.client;

import com.b.model.GuestLoginRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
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
   public void onMessage(JSONObject json, Acknowledge ack) {
   }

   @Override
   public void onMessage(String data, Acknowledge ack) {
      String item;
      JSONArray batch;
      int index;
      // A message starting with '[' carries a batch of packets.
      if (data.indexOf("[") == 0) {
         try {
            // If the array fails to parse, none of its packets is handled; a bad packet inside it
            // is caught by handleMessage and does not stop the rest.
            batch = new JSONArray(data);

            for(index = 0; index < batch.length(); ++index) {
               item = batch.get(index).toString();
               this.handleMessage(item);
            }
         } catch (JSONException e) {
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
         JSONObject packet = new JSONObject(msg);
         int id;
         ResponseCallback callback;
         if (packet.has("id")) {
            id = packet.getInt("id");
            // The callback is looked up but not removed here, and an id with no callback is
            // ignored.
            callback = (ResponseCallback)this.client.callbacks.get(id);
            if (callback != null) {
               // A reply with no "body" object throws a JSONException, which is caught and printed
               // below.
               callback.onResponse(packet.getJSONObject("body"));
            }
         } else if (packet.has("route")) {
            // A packet that has both an id and a route is treated only as a reply.
            this.client.handlePush(packet.getString("route"), packet);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
