/*
 * On a finished touch with the button bar idle, resets LoginManager and swaps the lobby for a new
 * LoginScreen under the same parent node, then tears the lobby down.
 */
package com.game.choiceroom;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;

class OpenLoginScreenListener
    implements TextListener {
    final LobbyScreen2 owner;

    OpenLoginScreenListener(LobbyScreen2 o) {
        super();
        owner = o;
    }

    @Override
    public void onEvent(Object sender, TouchPhase event) {
        if(event == TouchPhase.END) {
            SceneActor buttonsGroup =
                TypeCaster.cast(SceneActor.class,
                    ((LoaderContext) TypeCaster.cast(DataContainer.class,
                    (Actor) ((LoaderContext) TypeCaster.cast(DataContainer.class,
                    owner.root).getProperty(0, LoaderContext.class))
                    .getRoot().findActor("back_panel")).getProperty(0, LoaderContext.class)).getRoot().findActor("button_bar"));
            // Taps are ignored while the button bar is still animating.
            if(buttonsGroup.getActionCount() == 0) {
                LoginManager.getInstance().reset();
                LoginScreen loginScreen = LoginScreen.create();
                // The parent is read before the lobby detaches itself below; the login screen
                // joins it as both node and actor.
                SceneNode parent = owner.getParent();
                parent.addChild(loginScreen);
                parent.getGroup().addActor(loginScreen.getGroup());
                LoaderContext.setMode(2);
                // Same teardown order as TableJoinHandler: release the group, drop it from the
                // actor tree, then detach the node.
                SceneManager.release(owner.getGroup());
                owner.getGroup().remove();
                owner.removeFromParent(true);
            }
        }
    }
}
