/*
 * Delivers one message to its registered handler on whatever thread runs it. It first spins,
 * yielding, until the client's socket exists and reports connected, then looks up the handler in
 * pendingQueries by the message's code. A handler exception becomes a GuestLoginRequest with
 * deviceId "lost" that is dispatched back to the client.
 */
package com.game.client;

import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.GameConfig;
import com.b.model.GuestLoginRequest;

class DispatchTask2 implements Runnable {
   private final BaseMessage message;
   final GameClient client;

   DispatchTask2(GameClient client, BaseMessage message) {
      this.client = client;
      this.message = message;
   }

   @Override
   public void run() {
      // Wait until the socket is connected, opening one if none exists.
      while(this.client.socket == null || !this.client.socket.isConnected()) {
         // If the field is set but not yet connected, the loop only yields and does not call
         // connect again.
         if (this.client.socket == null) {
            this.client.connect(GameConfig.serverHost, GameConfig.secondaryPort);
         }

         Thread.yield();
      }

      ResultCallback handler = (ResultCallback)this.client.pendingQueries.get(this.message.code);
      // A code with no registered handler is dropped silently.
      if (handler != null) {
         try {
            handler.onResult(this.message);
         } catch (Exception e) {
            GuestLoginRequest lost = new GuestLoginRequest();
            lost.deviceId = "lost";
            this.client.dispatch(lost);
         }
      }
   }
}
