/*
 * When a touch ends, opens a ChangePasswordDialog beside the user info dialog and sets
 * LoaderContext state 2.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.game.scene.SceneNode;

class PasswordButtonListener implements TextListener {
    final UserInfoDialog dialog;

    PasswordButtonListener(UserInfoDialog userInfodialog) {
        this.dialog = userInfodialog;
    }

    @Override
    public void onEvent(Object obj, TouchPhase touchphase) {
        if(touchphase == TouchPhase.END) {
            SceneNode popup = ChangePasswordDialog.create();
            // The dialog is added both as a child node and as an actor of the parent's group,
            // because create has already built its group.
            dialog.getParent().addChild(popup);
            dialog.getParent().getGroup().addActor(popup.getGroup());
            LoaderContext.setState(2);
        }
    }
}
