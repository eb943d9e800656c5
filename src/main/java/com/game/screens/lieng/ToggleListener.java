/*
 * Two-step raise control in which each touch end flips pendingRaiseReset. Turning it on shows the
 * raise panel. Turning it off hides the panel and the action buttons, sends a "game.player_bet"
 * request with bet choice 4 and raiseAmount via onData, then resets the checkboxes and clears the
 * bet chips.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;

class ToggleListener implements TextListener {

    final LiengTable owner;

    ToggleListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            // The first tap opens the panel and the second submits, as long as nothing else
            // changes the flag in between.
            owner.pendingRaiseReset = !owner.pendingRaiseReset;
            if(owner.pendingRaiseReset) {
                owner.setRaiseVisible(true);
            }else {
                owner.betChoice = 4;
                owner.setRaiseVisible(false);
                owner.hideActionButtons();
                RoomInfoRequest request = new RoomInfoRequest();
                request.info.put("bet_money", owner.raiseAmount);
                request.info.put("bet_choice", owner.betChoice);
                request.name = "game.player_bet";
                request.isReady = true;
                owner.onData(request);
                owner.resetCheckboxes();
                owner.clearBetChips();
            }
        }
    }
}
