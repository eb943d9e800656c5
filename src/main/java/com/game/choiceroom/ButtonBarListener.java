/*
 * Hides the back panel's button bar when a touch ends. The handler goes from the owning
 * ChoiceRoomScreen's group through two LoaderContext lookups, first to "back_panel" and then to
 * "button_bar". It runs a fade-out-then-hide only while the owner's isReady flag is set, and then
 * clears that flag.
 */
package com.game.choiceroom;

import com.app.callbacks.Callback;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.HideAction;
import com.engine.actions.interval.SequenceAction;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;

class ButtonBarListener implements TextListener {

   final ChoiceRoomScreen owner;

   ButtonBarListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         SceneActor buttonBar = (SceneActor)TypeCaster.cast(SceneActor.class, ((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, ((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.owner.group)).getProperty(0, LoaderContext.class)).getActors().get("back_panel"))).getProperty(0, LoaderContext.class)).getActors().get("button_bar"));
         // Taps that arrive while the bar still has an action running are ignored, so a fade
         // already in progress is never restarted.
         if (buttonBar.getActionCount() == 0) {
            buttonBar.stopAllActions();
            if (this.owner.isReady) {
               buttonBar.addAction(SequenceAction.sequence(new Callback[]{FadeOutAction.fadeOut(0.15F), HideAction.hide()}));
               // Clearing isReady turns later taps into no-ops until the owner sets the flag
               // again.
               this.owner.isReady = false;
            }
         }

      }
   }
}
