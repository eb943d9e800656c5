/*
 * Opens GameConfig.adLink through Gdx.net when a touch on the facebook_click node ends; other
 * phases are ignored.
 */
package com.game.choiceroom;

import com.badlogic.gdx.Gdx;
import com.a.i.widget.TouchPhase;
import com.b.model.GameConfig;
import com.app.scene.TextListener;

class OpenUrlListener
    implements TextListener {
    final LobbyScreen2 owner;

    OpenUrlListener(LobbyScreen2 o) {
        super();
        owner = o;
    }

    @Override
    public void onEvent(Object sender, TouchPhase event) {
        if(event == TouchPhase.END)
            Gdx.net.openURI(GameConfig.adLink);
    }
}
