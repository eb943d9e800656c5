/*
 * On touch end, takes the player's seat as joinSeat and sends a "game.player_seat" request with
 * joinAmount and that seat. It then hides the join board and the overlay.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;

class SeatJoinListener implements TextListener {

    final LiengTable owner;

    SeatJoinListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            owner.joinSeat = owner.mySeat;
            RoomInfoRequest request = new RoomInfoRequest();
            request.name = "game.player_seat";
            request.info.put("money_join", owner.joinAmount);
            request.info.put("seat", owner.joinSeat);
            request.isReady = true;
            owner.onData(request);
            // Sets the scale to 0 at once instead of animating it. ExchangeDragListener needs
            // scale 1, so it stops reacting from here on.
            owner.joinBoard.setScale(0);
            owner.hideOverlay();
        }
    }
}
