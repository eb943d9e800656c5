package com.game.table.control;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

/**
 * On touch release, sends a game.show_one_card request with the player's seat and the second card
 * id stored for that seat. It then calls animateChooseOpen(false).
 */
class ShowSecondCardListener implements TextListener {

    final PokerTable table;

    ShowSecondCardListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            RoomInfoRequest event = new RoomInfoRequest();
            event.name = "game.show_one_card";
            event.info.put("seat", table.mySeat);
            // Index 1 selects the second card, the counterpart of index 0 in
            // ShowFirstCardListener; an invalid mySeat throws.
            event.info.put("card_id", table.cardValues[table.mySeat][1]);
            event.isReady = true;
            table.send(event);
            table.animateChooseOpen(false);
        }
    }
}
