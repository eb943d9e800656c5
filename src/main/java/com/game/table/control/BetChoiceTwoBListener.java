/*
 * Sends the choice-2, zero-money game.player_bet request on touch release, exactly as
 * BetChoiceTwoAListener does. Before sending, it hides the action buttons. After the send, it
 * shows the check boxes and then clears the card hints.
 */
package com.game.table.control;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class BetChoiceTwoBListener implements TextListener {

    final PokerTable table;

    BetChoiceTwoBListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            table.pendingChoice = 2;
            table.hideActionButtons();
            RoomInfoRequest event = new RoomInfoRequest();
            event.info.put("bet_money", 0);
            event.info.put("bet_choice", table.pendingChoice);
            event.name = "game.player_bet";
            event.isReady = true;
            table.send(event);
            table.showCheckBoxes();
            table.clearCardHints();
        }
    }
}
