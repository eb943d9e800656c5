/*
 * Opens the user info dialog for the current user when a touch ends. The dialog joins this
 * screen's parent both as a child node and as an actor in the parent's group. The listener then
 * sets which buttons show and starts the dialog's avatar load.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.game.screens.data.UserCache;
import com.game.actions.LoaderContext;
import com.app.scene.TextListener;

class OpenGiftListener implements TextListener {
    final LobbyScreen screen;

    OpenGiftListener(LobbyScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(Object object, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            // Login types 0 and 2 give showLogin true; only type 0 also shows the fourth button.
            boolean showLogin = (UserCache.userData.loginType == 0 || UserCache.userData.loginType == 2);

            UserInfoDialog warningScreen = UserInfoDialog.create(UserCache.userData.userId, UserCache.userData.account, showLogin);
            screen.getParent().addChild(warningScreen);
            screen.getParent().getGroup().addActor(warningScreen.getGroup());
            if (UserCache.userData.loginType == 0)
                warningScreen.setButtonsVisible(true, true, true, true);
            else
                warningScreen.setButtonsVisible(true, true, true, false);

            warningScreen.loadAvatar(UserCache.userData.avatar);

            LoaderContext.requestRender(2);
        }
    }
}
