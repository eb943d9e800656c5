/*
 * Opens the present screen when a touch ends, under the same two-flag condition as payment. The
 * screen becomes a child node of this screen's parent, and its group an actor of the parent's
 * group.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.game.scene.SceneNode;
import com.b.model.GameConfig;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;

class OpenPresentListener implements TextListener {
    final LobbyScreen screen;

    OpenPresentListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(Object object, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            if (GameConfig.enableChat && GameConfig.enableTournament) {
                SceneNode p = PresentScreen.create();
                screen.getParent().addChild(p);
                screen.getParent().getGroup().addActor(p.getGroup());
                LoaderContext.requestRender(2);
            }
        }
    }
}
