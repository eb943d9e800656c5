/*
 * Leaves the choice room for the login screen. LoginManager is reset, a LoginScreen is added under
 * the owner's parent, and the owner's group is released and detached. Taps are ignored while the
 * back panel's button bar still runs an action, the same guard that ButtonBarListener and
 * TableLeaveListener use.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;

class TableEnterListener implements TextListener {

   final ChoiceRoomScreen owner;

   TableEnterListener(ChoiceRoomScreen owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if (phase == TouchPhase.END) {
         SceneActor buttonBar = (SceneActor)TypeCaster.cast(SceneActor.class, ((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, ((LoaderContext)((DataContainer)TypeCaster.cast(DataContainer.class, this.owner.group)).getProperty(0, LoaderContext.class)).getActors().get("back_panel"))).getProperty(0, LoaderContext.class)).getActors().get("button_bar"));
         if (buttonBar.getActionCount() == 0) {
            LoginManager.getInstance().reset();
            LoginScreen loginScreen = LoginScreen.create();
            SceneNode parent = this.owner.getParent();
            parent.addChild(loginScreen);
            parent.getGroup().addActor(loginScreen.getGroup());
            // The new screen is attached before the old one is removed, and the parent is taken
            // while the owner is still attached.
            LoaderContext.setScreen(2);
            SceneManager.release(this.owner.getGroup());
            this.owner.getGroup().remove();
            this.owner.removeFromParent(true);
         }

      }
   }
}
