/*
 * Closes the phone-number dialog when a touch on its cancel button ends; earlier touch phases are
 * ignored.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class ChangePhoneCancelListener implements TextListener {
    final ChangePhoneDialog dialog;

    ChangePhoneCancelListener(ChangePhoneDialog changephonedialog) {
        this.dialog = changephonedialog;
    }

    @Override
    public void onEvent(Object obj, TouchPhase touchphase) {
        if (touchphase == TouchPhase.END)
            dialog.removeFromParent(true);
    }
}
