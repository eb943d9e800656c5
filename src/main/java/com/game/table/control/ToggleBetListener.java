package com.game.table.control;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

/**
 * Each touch release flips hidePendingBet. Turning it on shows the pending bet, which also lets
 * DragBetListener act on drags. Turning it off hides the pending bet and sends a game.player_bet
 * request with choice 4 and raiseValue as the amount, then shows the check boxes and clears the
 * card hints.
 */
class ToggleBetListener implements TextListener {

    final PokerTable table;

    ToggleBetListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            table.hidePendingBet = !table.hidePendingBet;
            if (table.hidePendingBet) {
                table.showPendingBet(true);
            } else {
                // This branch differs from BetChoiceFourListener only in the amount: raiseValue
                // here instead of raiseMin, and it also calls showPendingBet(false).
                table.pendingChoice = 4;
                table.showPendingBet(false);
                table.hideActionButtons();
                RoomInfoRequest event = new RoomInfoRequest();
                event.info.put("bet_money", table.raiseValue);
                event.info.put("bet_choice", table.pendingChoice);
                event.name = "game.player_bet";
                event.isReady = true;
                table.send(event);
                table.showCheckBoxes();
                table.clearCardHints();
            }
        }
    }
}
