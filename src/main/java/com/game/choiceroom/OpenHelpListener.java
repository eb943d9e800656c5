/*
 * Opens a HelpScreen over whichever screen owns the listener, adding it both as a child node and
 * as an actor in the owner's group.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;
import com.game.scene.SceneNode;

class OpenHelpListener implements TextListener {

   final SceneNode owner;

   /**
    * Both constructors store into one SceneNode field, so either screen type is handled the same
    * way.
    */
   OpenHelpListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   OpenHelpListener(LobbyScreen2 owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         HelpScreen helpScreen = HelpScreen.create();
         this.owner.addChild(helpScreen);
         this.owner.group.addActor(helpScreen.getGroup());
         LoaderContext.setScreen(2);
      }

   }
}
