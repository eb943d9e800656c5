/*
 * Opens the "link_ad" address from the lobby's admin message when a touch ends.
 */
package com.game.choiceroom;

import com.badlogic.gdx.Gdx;
import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class LinkAdListener
    implements TextListener {
    final LobbyScreen2 owner;

    LinkAdListener(LobbyScreen2 o) {
        super();
        owner = o;
    }

    @Override
    public void onEvent(Object sender, TouchPhase event) {
        // adminMessage stays null until a "message_title" reply arrives, so earlier taps do
        // nothing.
        if(event == TouchPhase.END && owner.adminMessage != null)
            Gdx.net.openURI(owner.adminMessage.getString("link_ad"));
    }
}
