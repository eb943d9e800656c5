package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;

class OpenHelpListener
    implements TextListener {
    final LobbyScreen2 owner;

    OpenHelpListener(LobbyScreen2 o) {
        super();
        owner = o;
    }

    @Override
    public void onEvent(Object sender, TouchPhase event) {
        if(event == TouchPhase.END) {
            HelpScreen helpScreen = HelpScreen.create();
            LobbyScreen2 lobbyScreen = owner;
            lobbyScreen.addChild(helpScreen);
            LobbyScreen2 lobbyScreen1 = owner;
            lobbyScreen1.root.addActor(helpScreen.getGroup());
            LoaderContext.setMode(2);
        }
    }
}
