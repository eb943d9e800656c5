/*
 * Closes and clears the client's socket when a message arrives through onResult; if the socket is
 * already null, nothing happens. Clearing the field lets DispatchTask2 open a new connection
 * later.
 */
package com.game.client;

import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;

class DisconnectHandler implements ResultCallback {
   final GameClient client;

   DisconnectHandler(GameClient client) {
      this.client = client;
   }

   public void disconnect(BaseMessage message) {
      if (this.client.socket != null) {
         this.client.socket.close();
         this.client.socket = null;
      }

   }

   @Override
   public void onResult(Object message) {
      this.disconnect((BaseMessage)message);
   }
}
