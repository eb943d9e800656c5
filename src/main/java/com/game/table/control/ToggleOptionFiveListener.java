/*
 * Keeps the five pending pre-action flags mutually exclusive from the call-any option. A touch
 * clears pendingCallAny if it is set; otherwise it sets that flag and clears the other four. All
 * five check boxes are then refreshed from the flags.
 */
package com.game.table.control;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ToggleOptionFiveListener implements TextListener {

    final PokerTable table;

    ToggleOptionFiveListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            // For example, if pendingFold was set, a touch here sets pendingCallAny and clears
            // pendingFold, so only the call-any box ends up checked.
            if (table.pendingCallAny) {
                table.pendingCallAny = false;
            } else {
                table.pendingCallAny = true;
                table.pendingRaise = false;
                table.pendingCall = false;
                table.pendingCheck = false;
                table.pendingFold = false;
            }
            // The fixed mapping is: foldCheckBox shows pendingFold, checkOrFoldCheckBox
            // pendingCheck, checkCheckBox pendingCall, callCheckBox pendingRaise, and
            // callAnyCheckBox pendingCallAny.
            table.foldCheckBox.setChecked(table.pendingFold);
            table.checkOrFoldCheckBox.setChecked(table.pendingCheck);
            table.checkCheckBox.setChecked(table.pendingCall);
            table.callCheckBox.setChecked(table.pendingRaise);
            table.callAnyCheckBox.setChecked(table.pendingCallAny);
        }
    }
}
