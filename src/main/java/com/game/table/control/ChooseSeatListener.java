/*
 * On touch release, asks the table which seat slot the touched actor belongs to and sends a
 * game.choose_seat request. The request carries that slot's width field as the seat.
 */
package com.game.table.control;

import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.game.ui.board.data.Size;
import com.app.scene.TextListener;

class ChooseSeatListener implements TextListener {

    final PokerTable table;

    ChooseSeatListener(PokerTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase pherla) {
        if (pherla == TouchPhase.END) {
            Size seat = table.findSeatSlot((Actor) sender);
            // A null from findSeatSlot means the sender maps to no slot, so nothing is sent.
            if (seat != null) {
                RoomInfoRequest event = new RoomInfoRequest();
                event.name = "game.choose_seat";
                // The seat number is taken from Size.width as the code stands; height is not sent.
                event.info.put("seat", seat.width);
                event.isReady = true;
                table.send(event);
            }
        }
    }
}
