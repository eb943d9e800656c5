/*
 * When a touch ends, opens a TradeHistoryPopup beside the user info dialog and sets LoaderContext
 * state 2.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.game.scene.SceneNode;

class TradeButtonListener implements TextListener {
    final UserInfoDialog dialog;

    TradeButtonListener(UserInfoDialog userInfodialog) {
        this.dialog = userInfodialog;
    }

    @Override
    public void onEvent(Object source, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            SceneNode popup = TradeHistoryPopup.create();
            dialog.getParent().addChild(popup);
            // The popup's group is attached to the parent's group as well as the node, matching
            // the other user info buttons.
            dialog.getParent().getGroup().addActor(popup.getGroup());
            LoaderContext.setState(2);
        }
    }
}
