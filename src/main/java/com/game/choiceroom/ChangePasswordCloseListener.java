/*
 * Closes the change-password dialog when a touch on its exit button ends; earlier touch phases do
 * nothing.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class ChangePasswordCloseListener implements TextListener {
    final ChangePasswordDialog dialog;

    ChangePasswordCloseListener(ChangePasswordDialog changepassworddialog) {
        this.dialog = changepassworddialog;
    }

    @Override
    public void onEvent(Object source, TouchPhase touchphase) {
        if (touchphase == TouchPhase.END)
            dialog.removeFromParent(true);
    }
}
