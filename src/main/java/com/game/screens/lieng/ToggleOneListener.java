/*
 * Touch-end handler for the first of five mutually exclusive toggles. Tapping it while it is on
 * clears it, so no option stays selected; tapping it while off selects it and clears the other
 * four flags.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class ToggleOneListener implements TextListener {

    final LiengTable owner;

    ToggleOneListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            if(owner.oneOn)
                owner.oneOn = false;
            else {
                owner.oneOn = true;
                owner.twoOn = false;
                owner.threeOn = false;
                owner.fourOn = false;
                owner.fiveOn = false;
            }
            // Every widget is set from its flag afterwards. For example, if two was on, tapping
            // one leaves only toggleOne checked.
            owner.toggleOne.setChecked(owner.oneOn);
            owner.toggleTwo.setChecked(owner.twoOn);
            owner.toggleThree.setChecked(owner.threeOn);
            owner.toggleFour.setChecked(owner.fourOn);
            owner.toggleFive.setChecked(owner.fiveOn);
        }
    }
}
