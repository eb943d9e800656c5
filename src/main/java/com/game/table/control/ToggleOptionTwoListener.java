/*
 * Toggles pendingCheck among the five exclusive pending flags. An already-set flag is simply
 * cleared; otherwise the flag is set and the other four are cleared. The check boxes are then
 * re-synced from all five flags.
 */
package com.game.table.control;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ToggleOptionTwoListener implements TextListener {

    final PokerTable table;

    ToggleOptionTwoListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            // For example, with pendingFold set, a touch sets pendingCheck and clears pendingFold,
            // leaving only checkOrFoldCheckBox checked.
            if (table.pendingCheck) {
                table.pendingCheck = false;
            } else {
                table.pendingCheck = true;
                table.pendingFold = false;
                table.pendingCall = false;
                table.pendingRaise = false;
                table.pendingCallAny = false;
            }
            // pendingCheck is shown by checkOrFoldCheckBox. Refreshing all five boxes keeps the
            // display right after the flags above are cleared.
            table.foldCheckBox.setChecked(table.pendingFold);
            table.checkOrFoldCheckBox.setChecked(table.pendingCheck);
            table.checkCheckBox.setChecked(table.pendingCall);
            table.callCheckBox.setChecked(table.pendingRaise);
            table.callAnyCheckBox.setChecked(table.pendingCallAny);
        }
    }
}
