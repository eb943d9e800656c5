/*
 * Touch-end handler for the third of five mutually exclusive toggles. A tap on a checked third
 * toggle unchecks it and leaves nothing selected; a tap on an unchecked one checks it and unchecks
 * the rest.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class ToggleThreeListener implements TextListener {

    final LiengTable owner;

    ToggleThreeListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            if(owner.threeOn)
                owner.threeOn = false;
            else {
                owner.threeOn = true;
                owner.twoOn = false;
                owner.oneOn = false;
                owner.fourOn = false;
                owner.fiveOn = false;
            }
            // The five setChecked calls copy every flag to its widget, including flags this tap
            // cleared.
            owner.toggleOne.setChecked(owner.oneOn);
            owner.toggleTwo.setChecked(owner.twoOn);
            owner.toggleThree.setChecked(owner.threeOn);
            owner.toggleFour.setChecked(owner.fourOn);
            owner.toggleFive.setChecked(owner.fiveOn);
        }
    }
}
