/*
 * Bound to the optional setting_touch node: on a finished touch, opens a SettingsScreen over the
 * lobby as a child node with its group under root.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;

class SettingsOpenListener
    implements TextListener {
    final LobbyScreen2 owner;

    SettingsOpenListener(LobbyScreen2 o) {
        super();
        owner = o;
    }

    @Override
    public void onEvent(Object sender, TouchPhase event) {
        if(event == TouchPhase.END) {
            SettingsScreen settingsScreen = SettingsScreen.create();
            LobbyScreen2 lobbyScreen = owner;
            lobbyScreen.addChild(settingsScreen);
            LobbyScreen2 lobbyScreen1 = owner;
            lobbyScreen1.root.addActor(settingsScreen.getGroup());
            // LoaderContext.setMode(2) is also called by OpenLoginScreenListener and
            // TableJoinHandler after adding their screens.
            LoaderContext.setMode(2);
        }
    }
}
