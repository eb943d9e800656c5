/*
 * Tap handler for raiseQueued among the five queued-action flags shared on PokerTable. Tapping a
 * set flag clears it; tapping a clear one sets it and clears the other four, so only it remains
 * set.
 */
package com.melsaro.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ToggleOption4Listener implements TextListener {
   final PokerTable game;

   ToggleOption4Listener(PokerTable game) {
      this.game = game;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if(phase == TouchPhase.END) {
         if(this.game.raiseQueued) {
            this.game.raiseQueued = false;
         } else {
            this.game.raiseQueued = true;
            this.game.callQueued = false;
            this.game.checkQueued = false;
            this.game.foldQueued = false;
            this.game.callAnyQueued = false;
         }

         // All five boxes follow the flags; raiseQueued is displayed by callCheckBox, callQueued
         // by checkCheckBox and checkQueued by checkOrFoldCheckBox.
         this.game.foldCheckBox.setChecked(this.game.foldQueued);
         this.game.checkOrFoldCheckBox.setChecked(this.game.checkQueued);
         this.game.checkCheckBox.setChecked(this.game.callQueued);
         this.game.callCheckBox.setChecked(this.game.raiseQueued);
         this.game.callAnyCheckBox.setChecked(this.game.callAnyQueued);
      }

   }
}
