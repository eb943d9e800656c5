/*
 * One of a set of tab-like buttons. A tap disables every control in owner.buttonControls, enables
 * its own backScreen and stores visible as owner.canRefresh. If room data is already loaded, it
 * then repopulates the rooms with that flag.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import java.util.Iterator;

class ScreenToggleListener implements TextListener {

   ImageBackDialog backScreen;
   boolean visible;

   final ChoiceRoomScreen owner;

   public ScreenToggleListener(ChoiceRoomScreen owner, ImageBackDialog backScreen, boolean visible) {
      this.owner = owner;
      this.backScreen = backScreen;
      this.visible = visible;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         this.owner.canRefresh = this.visible;
         Iterator iterator = this.owner.buttonControls.iterator();

         while(iterator.hasNext()) {
            ((DialogBase)iterator.next()).setContainerEnabled(false);
         }

         // Enabling comes after the loop, so if backScreen is itself in buttonControls it ends up
         // enabled.
         this.backScreen.setContainerEnabled(true);
         if (this.owner.roomData != null) {
            if (this.visible) {
               this.owner.populateRooms(this.owner.roomData, true, true);
            } else {
               this.owner.populateRooms(this.owner.roomData, true, false);
            }
         }

      }
   }
}
