/*
 * Maps a RoomInfoRequest, whose name has the form prefix.command, onto a server route and sends
 * its info as JSON with no response callback. lobby.register goes to
 * connector.entryHandler.register, and other lobby names go to room.lobbyHandler plus the command.
 * Game and taixiu names go to their handler's gameRequest, with the command added as _cmd_.
 */
package com.game.client;

import com.b.callback.ResultCallback;
import com.b.model.BaseMessage;
import com.b.model.RoomInfoRequest;
import com.engine.util.TypeCaster;
import org.json.JSONObject;

class RequestRouter implements ResultCallback {
   final GameClient client;

   RequestRouter(GameClient client) {
      this.client = client;
   }

   public void route(BaseMessage message) {
      RoomInfoRequest request = (RoomInfoRequest)TypeCaster.cast(RoomInfoRequest.class, message);
      // The command is the text after the first dot, so game.bet gives bet; a name with no dot
      // throws ArrayIndexOutOfBoundsException here, outside the try.
      String command = request.name.split("\\.")[1];
      JSONObject params = GameClient.toJsonObject(request.info);

      try {
         // The exact lobby.register check must come before the lobby prefix test, or it would be
         // sent to room.lobbyHandler.register; names matching no prefix send nothing.
         if (request.name.compareTo("lobby.register") == 0) {
            this.client.request("connector.entryHandler.register", params, (ResponseCallback)null);
         } else if (request.name.startsWith("lobby")) {
            this.client.request("room.lobbyHandler." + command, params, (ResponseCallback)null);
         } else if (request.name.startsWith("game")) {
            params.put("_cmd_", (Object)command);
            this.client.request("room.gameHandler.gameRequest", params, (ResponseCallback)null);
         } else if (request.name.startsWith("taixiu")) {
            params.put("_cmd_", (Object)command);
            this.client.request("room.taixiuHandler.gameRequest", params, (ResponseCallback)null);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onResult(Object message) {
      this.route((BaseMessage)message);
   }
}
