/*
 * When a touch ends, asks the lobby for admin messages and for the current user's messages, then
 * opens a MailScreen beside the user info dialog and sets LoaderContext state 2.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.game.screens.data.UserCache;
import com.b.model.RoomInfoRequest;

class MailButtonListener implements TextListener {
    final UserInfoDialog dialog;

    MailButtonListener(UserInfoDialog userInfodialog) {
        this.dialog = userInfodialog;
    }

    @Override
    public void onEvent(Object source, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            RoomInfoRequest request = new RoomInfoRequest();
            request.name = "lobby." + "get_admin_message";
            // Both requests go out through the dialog's client before the MailScreen is created.
            dialog.sendMessage(request);

            RoomInfoRequest request2 = new RoomInfoRequest();
            request2.name = "lobby." + "get_user_message";
            // The user name comes from the shared UserCache, not from the name the dialog was
            // opened for.
            request2.info.putString("user_name", UserCache.userData.name);
            dialog.sendMessage(request2);

            MailScreen popup = MailScreen.create(false);
            dialog.getParent().addChild(popup);
            // Both the node and its group are added to the dialog's parent, so the info dialog
            // stays underneath.
            dialog.getParent().getGroup().addActor(popup.getGroup());
            LoaderContext.setState(2);
        }
    }
}
