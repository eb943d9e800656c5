/*
 * Touch-end handler for the second of five mutually exclusive toggles. If it is on, a tap turns it
 * off and none remain on; if it is off, a tap turns it on and switches the other four off.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class ToggleTwoListener implements TextListener {

    final LiengTable owner;

    ToggleTwoListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            if(owner.twoOn)
                owner.twoOn = false;
            else {
                owner.twoOn = true;
                owner.oneOn = false;
                owner.threeOn = false;
                owner.fourOn = false;
                owner.fiveOn = false;
            }
            // Syncs all five widgets from the flags, so a previously checked toggle is shown
            // unchecked as well.
            owner.toggleOne.setChecked(owner.oneOn);
            owner.toggleTwo.setChecked(owner.twoOn);
            owner.toggleThree.setChecked(owner.threeOn);
            owner.toggleFour.setChecked(owner.fourOn);
            owner.toggleFive.setChecked(owner.fiveOn);
        }
    }
}
