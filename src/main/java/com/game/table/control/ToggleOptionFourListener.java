/*
 * Toggles pendingRaise while keeping at most one pending pre-action flag set. If pendingRaise is
 * already set, the touch just clears it; otherwise it sets it and clears the other four. Each
 * touch ends by refreshing all five check boxes.
 */
package com.game.table.control;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ToggleOptionFourListener implements TextListener {

    final PokerTable table;

    ToggleOptionFourListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            // For example, with pendingCheck set, a touch here sets pendingRaise and clears
            // pendingCheck; a second touch leaves all five flags false.
            if (table.pendingRaise) {
                table.pendingRaise = false;
            } else {
                table.pendingRaise = true;
                table.pendingCall = false;
                table.pendingCheck = false;
                table.pendingFold = false;
                table.pendingCallAny = false;
            }
            // pendingRaise is shown by callCheckBox, and checkCheckBox shows pendingCall; the
            // other three boxes match their flags by name.
            table.foldCheckBox.setChecked(table.pendingFold);
            table.checkOrFoldCheckBox.setChecked(table.pendingCheck);
            table.checkCheckBox.setChecked(table.pendingCall);
            table.callCheckBox.setChecked(table.pendingRaise);
            table.callAnyCheckBox.setChecked(table.pendingCallAny);
        }
    }
}
