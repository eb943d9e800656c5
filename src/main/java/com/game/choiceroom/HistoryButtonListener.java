/*
 * When a touch ends, opens a RichListPopup beside the user info dialog and sets LoaderContext
 * state 4.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class HistoryButtonListener implements TextListener {
    final UserInfoDialog dialog;

    HistoryButtonListener(UserInfoDialog userInfodialog) {
        this.dialog = userInfodialog;
    }

    @Override
    public void onEvent(Object source, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            RichListPopup popup = RichListPopup.createDefault();
            // Both the popup node and its group are attached to the dialog's parent, so the popup
            // stacks over the dialog and the dialog stays open.
            dialog.getParent().addChild(popup);
            dialog.getParent().getGroup().addActor(popup.getGroup());
            // Uses 4, while the mail, trade and password buttons use 2.
            LoaderContext.setState(4);
        }
    }
}
