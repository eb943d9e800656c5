/*
 * Starts a quick play for one fee choice. The touched actor carries a DataObject with tableFee and
 * maxPlayer, and both values go into a lobby.quick_play_table_fee request together with the game
 * id.
 */
package com.game.choiceroom;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class QuickPlayResultListener implements TextListener {

   final ChoiceRoomScreen owner;

   QuickPlayResultListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         DataObject data = (DataObject)TypeCaster.cast(DataObject.class, ((Actor)TypeCaster.cast(Actor.class, source)).getUserObject());
         int tableFee = data.getInt("tableFee");
         int maxPlayer = data.getInt("maxPlayer");
         // The fee is saved on the owner because JoinRoomCallback copies it into the new RoomData
         // from pendingCount, not from the reply.
         this.owner.pendingCount = tableFee;
         RoomInfoRequest request = new RoomInfoRequest();
         request.name = "lobby.quick_play_table_fee";
         request.info.put("game_id", Integer.valueOf(this.owner.gameType.id));
         request.info.put("table_fee", Integer.valueOf(tableFee));
         request.info.put("max_player", Integer.valueOf(maxPlayer));
         this.owner.sendRequest(request);
      }

   }
}
