/*
 * On touch end, asks the owner to send the table-fee list request and reveals the "card_loading"
 * actor from the owner's group with a fade-in wrapped in PowerAction.
 */
package com.game.choiceroom;

import com.engine.actions.interval.FadeInAction;
import com.a.action.PowerAction;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;

class CardLoadingListener implements TextListener {

   final ChoiceRoomScreen owner;

   CardLoadingListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         Actor cardLoading = (Actor)((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.owner.group)).getProperty(0, LoaderContext.class)).getActors().get("card_loading");
         // Visibility is the guard here: while the actor is shown, further taps send no new
         // request.
         if (!cardLoading.isVisible()) {
            this.owner.sendListTableFee();
            cardLoading.setVisible(true);
            // Alpha is set to 0 first so the fade-in starts from fully transparent.
            cardLoading.setColorAlpha(0);
            cardLoading.addAction(PowerAction.wrap(FadeInAction.fadeIn(0.35F), 1.5F));
         }

      }
   }
}
