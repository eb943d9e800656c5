/*
 * Bound to mail_click: on a finished touch, re-sends the admin and user message requests that
 * onAttach sends, then opens a MailScreen as a child of the lobby with its group under root.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.game.screens.data.UserCache;
import com.app.scene.TextListener;

class RefreshMessagesListener
    implements TextListener {
    final LobbyScreen2 owner;

    RefreshMessagesListener(LobbyScreen2 o) {
        super();
        owner = o;
    }

    @Override
    public void onEvent(Object sender, TouchPhase event) {
        if(event == TouchPhase.END) {
            RoomInfoRequest roomInfoReq = new RoomInfoRequest();
            roomInfoReq.name = "lobby.get_admin_message";
            owner.send(roomInfoReq);
            roomInfoReq = new RoomInfoRequest();
            roomInfoReq.name = "lobby.get_user_message";
            roomInfoReq.info.putString("user_name", UserCache.userData.account);
            owner.send(roomInfoReq);
            // MailScreen is attached as a child node and its group added under root, the same two
            // steps used for the settings screen.
            MailScreen mailScreen = MailScreen.create(true);
            LobbyScreen2 lobbyScreen = owner;
            lobbyScreen.addChild(mailScreen);
            LobbyScreen2 lobbyScreen1 = owner;
            lobbyScreen1.root.addActor(mailScreen.getGroup());
        }
    }
}
