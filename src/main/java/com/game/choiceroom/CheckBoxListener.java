/*
 * When a touch ends, copies the check-box panel's showFirst state into the ConfirmDialog's checked
 * flag, which ConfirmButtonListener later reports.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class CheckBoxListener implements TextListener {
    final ConfirmDialog dialog;

    DualPanelScreen checkBox;

    public CheckBoxListener(ConfirmDialog confirmdialog, DualPanelScreen checkboxpanel) {
        this.dialog = confirmdialog;
        this.checkBox = checkboxpanel;
    }

    @Override
    public void onEvent(Object source, TouchPhase phase) {
        if (phase == TouchPhase.END)
            dialog.checked = checkBox.showFirst;
    }
}
