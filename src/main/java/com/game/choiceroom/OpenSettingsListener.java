/*
 * Opens the settings screen whenever a touch ends, with no config check. It adds the screen to the
 * parent's child nodes and its group to the parent's actor group, then requests a render.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;

class OpenSettingsListener implements TextListener {
    final LobbyScreen screen;

    OpenSettingsListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(Object object, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            SettingsScreen s = SettingsScreen.create();
            screen.getParent().addChild(s);
            screen.getParent().getGroup().addActor(s.getGroup());
            LoaderContext.requestRender(2);
        }
    }
}
