/*
 * Each ConfirmDialog button gets one of these with a fixed value. When a touch ends, it reports
 * that value and the dialog's checked flag to the dialog's listener, then closes the dialog.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class ConfirmButtonListener implements TextListener {
    final ConfirmDialog dialog;

    private boolean confirmed;

    public ConfirmButtonListener(ConfirmDialog confirmdialog, boolean flag) {
        this.dialog = confirmdialog;

        confirmed = flag;
    }

    @Override
    public void onEvent(Object source, TouchPhase phase) {
        if (phase == TouchPhase.END) {
            // A null listener is allowed; the dialog still closes.
            if (dialog.listener != null)
                dialog.listener.onConfirm(confirmed, dialog.checked);

            dialog.removeFromParent(true);
        }
    }
}
