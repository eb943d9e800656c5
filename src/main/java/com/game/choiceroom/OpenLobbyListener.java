/*
 * Replaces the choice-room screen with a LobbyScreen2 under the same parent, then releases and
 * detaches the old screen.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.engine.util.SceneManager;
import com.game.scene.SceneNode;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;

class OpenLobbyListener implements TextListener {

   final ChoiceRoomScreen owner;

   OpenLobbyListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         LobbyScreen2 lobbyScreen = LobbyScreen2.create();
         // The parent is read while the owner is still attached. The new screen is added before
         // the owner's group is released, removed from the stage and dropped from its parent.
         SceneNode parent = this.owner.getParent();
         parent.addChild(lobbyScreen);
         parent.getGroup().addActor(lobbyScreen.getGroup());
         SceneManager.release(this.owner.group);
         this.owner.group.remove();
         this.owner.removeFromParent(true);
         LoaderContext.setScreen(4);
      }

   }
}
