/*
 * On touch end, sends one lobby.quick_play request whose info holds the owner's game type id under
 * game_id.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class QuickPlayListener implements TextListener {

   final ChoiceRoomScreen owner;

   QuickPlayListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         RoomInfoRequest request = new RoomInfoRequest();
         request.name = "lobby.quick_play";
         request.info.put("game_id", Integer.valueOf(this.owner.gameType.id));
         this.owner.sendRequest(request);
      }

   }
}
