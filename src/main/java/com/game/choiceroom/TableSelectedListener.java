/*
 * Enters the table that a row stands for: the touched actor's user object must be a RoomData,
 * which is passed to owner.enterTable.
 */
package com.game.choiceroom;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.app.scene.TextListener;

class TableSelectedListener implements TextListener {

   final ChoiceRoomScreen owner;

   TableSelectedListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         RoomData room = (RoomData)TypeCaster.cast(RoomData.class, ((Actor)TypeCaster.cast(Actor.class, source)).getUserObject());
         this.owner.enterTable(room);
      }

   }
}
