/*
 * On touch end, and only while the back panel's button bar has no running action, queues a
 * ReturnToLobbyTask on the stage root. The disconnect then runs when the root's actions update,
 * not inside the touch handler.
 */
package com.game.choiceroom;

import com.engine.actions.interval.RunAction;
import com.app.core.GameApp;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;

class TableLeaveListener implements TextListener {

   final ChoiceRoomScreen owner;

   TableLeaveListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         // The path is the owner's group, then "back_panel", then "button_bar", each looked up
         // through LoaderContext.
         SceneActor buttonBar = (SceneActor)TypeCaster.cast(SceneActor.class, ((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, ((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.owner.group)).getProperty(0, LoaderContext.class)).getActors().get("back_panel"))).getProperty(0, LoaderContext.class)).getActors().get("button_bar"));
         if (buttonBar.getActionCount() == 0) {
            GameApp.getStage().getRoot().addAction(RunAction.run(new ReturnToLobbyTask(this)));
         }

      }
   }
}
