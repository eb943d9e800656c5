/*
 * Closes the user info dialog when a touch on its exit button ends.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class UserInfoCloseListener implements TextListener {
    final UserInfoDialog dialog;

    UserInfoCloseListener(UserInfoDialog userInfodialog) {
        this.dialog = userInfodialog;
    }

    @Override
    public void onEvent(Object source, TouchPhase phase) {
        if (phase == TouchPhase.END)
            dialog.removeFromParent(true);
    }
}
