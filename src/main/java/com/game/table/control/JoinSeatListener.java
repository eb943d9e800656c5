/*
 * On touch release, copies mySeat into matchCount and sends a game.player_seat request with
 * raiseAmount as money_join. It then sets joinBoard's scale to 0 directly rather than animating
 * it.
 */
package com.game.table.control;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class JoinSeatListener implements TextListener {

    final PokerTable table;

    JoinSeatListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            // The seat field is read back from matchCount, so this copy must happen before it is
            // put.
            table.matchCount = table.mySeat;
            RoomInfoRequest event = new RoomInfoRequest();
            event.name = "game.player_seat";
            event.info.put("money_join", table.raiseAmount);
            event.info.put("seat", table.matchCount);
            event.isReady = true;
            table.send(event);
            table.joinBoard.setScale(0f);
        }
    }
}
