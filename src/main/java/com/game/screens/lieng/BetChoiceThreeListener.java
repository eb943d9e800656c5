/*
 * Touch-end handler that hides the action buttons, submits bet choice 3 with a zero stake as a
 * "game.player_bet" request via onData, then clears the bet chips. It leaves the checkboxes as
 * they are.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;

class BetChoiceThreeListener implements TextListener {

    final LiengTable owner;

    BetChoiceThreeListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            owner.betChoice = 3;
            owner.hideActionButtons();
            RoomInfoRequest request = new RoomInfoRequest();
            request.info.put("bet_money", 0);
            request.info.put("bet_choice", owner.betChoice);
            request.name = "game.player_bet";
            request.isReady = true;
            owner.onData(request);
            owner.clearBetChips();
        }
    }
}
