/*
 * Answers any message delivered through onResult by dispatching a new, empty ListRoomsRequest
 * through the client; the incoming message's content is not read.
 */
package com.game.client;

import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.ListRoomsRequest;

class HeartbeatHandler implements ResultCallback {
   final GameClient client;

   HeartbeatHandler(GameClient client) {
      this.client = client;
   }

   public void sendHeartbeat(BaseMessage message) {
      ListRoomsRequest request = new ListRoomsRequest();
      this.client.dispatch(request);
   }

   @Override
   public void onResult(Object message) {
      this.sendHeartbeat((BaseMessage)message);
   }
}
