/*
 * On touch end, opens a SettingsScreen over the owner, attaching it as a child node and adding its
 * group to the owner's actor group.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;

class ScreenSwitchListener implements TextListener {

   final ChoiceRoomScreen owner;

   ScreenSwitchListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         SettingsScreen settingsScreen = SettingsScreen.create();
         this.owner.addChild(settingsScreen);
         this.owner.group.addActor(settingsScreen.getGroup());
         LoaderContext.setScreen(2);
      }

   }
}
