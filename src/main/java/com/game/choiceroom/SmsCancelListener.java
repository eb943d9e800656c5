/*
 * Closes the SMS dialog when a touch on its cancel button ends; other phases are ignored.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class SmsCancelListener implements TextListener {
    final SmsPasswordDialog dialog;

    SmsCancelListener(SmsPasswordDialog smspassworddialog) {
        this.dialog = smspassworddialog;
    }

    @Override
    public void onEvent(Object obj, TouchPhase touchphase) {
        if(touchphase == TouchPhase.END)
            dialog.removeFromParent(true);
    }
}
