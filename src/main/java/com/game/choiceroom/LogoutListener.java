/*
 * On a finished touch with the button bar idle, sends a PingRequest through the lobby and queues
 * LogoutRunnable on the stage scheduler to disconnect.
 */
package com.game.choiceroom;

import com.app.core.GameApp;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.b.model.PingRequest;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.SceneActor;
import com.app.scene.TextListener;

class LogoutListener
    implements TextListener {
    final LobbyScreen2 owner;

    LogoutListener(LobbyScreen2 o) {
        super();
        owner = o;
    }

    @Override
    public void onEvent(Object sender, TouchPhase event) {
        if(event == TouchPhase.END) {
            // Reaches button_bar through back_panel like the bar listeners, but via
            // getRoot().findActor instead of getRootGroup().getActor.
            SceneActor buttonsGroup =
                TypeCaster.cast(SceneActor.class,
                    ((LoaderContext) TypeCaster.cast(DataContainer.class,
                    (Actor) ((LoaderContext) TypeCaster.cast(DataContainer.class,
                    owner.root).getProperty(0, LoaderContext.class))
                    .getRoot().findActor("back_panel")).getProperty(0, LoaderContext.class)).getRoot().findActor("button_bar"));
            // Nothing happens while the bar is still animating.
            if(buttonsGroup.getActionCount() == 0) {
                PingRequest pingReq = new PingRequest();
                owner.dispatch(pingReq);
                // The disconnect is posted rather than run here, after the ping has been
                // dispatched.
                GameApp.getStage().getScheduler().post(new LogoutRunnable(this));
            }
        }
    }
}
