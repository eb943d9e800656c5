/*
 * On touch end, passes the link held in GameConfig.adLink to libGDX's Gdx.net.openURI.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.b.model.GameConfig;
import com.app.scene.TextListener;

class ShowMessageListener implements TextListener {

   final ChoiceRoomScreen owner;

   ShowMessageListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         com.badlogic.gdx.Gdx.net.openURI(GameConfig.adLink);
      }

   }
}
