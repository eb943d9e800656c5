/*
 * Flips the owner's table filter between ALL and PLAYING and rebuilds the table list; taps do
 * nothing until owner.tableData is set.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ToggleFilterListener implements TextListener {

   final ChoiceRoomScreen owner;

   ToggleFilterListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END && this.owner.tableData != null) {
         if (this.owner.filter == FilterMode.ALL) {
            this.owner.filter = FilterMode.PLAYING;
         } else {
            this.owner.filter = FilterMode.ALL;
         }

         this.owner.populateTables(this.owner.tables);
      }
   }
}
