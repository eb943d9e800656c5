/*
 * On touch end, asks the table which seat the touched actor belongs to and sends a
 * "game.choose_seat" request carrying that seat number.
 */
package com.game.screens.lieng;

import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.game.ui.board.data.Size;

class ChooseSeatListener implements TextListener {

    final LiengTable owner;

    ChooseSeatListener(LiengTable owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Object data, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            Size s = owner.findSeat((Actor) data);
            // A null result means the actor maps to no seat, so nothing is sent. Otherwise the
            // seat number is taken from the Size's width field.
            if(s!= null) {
                RoomInfoRequest request = new RoomInfoRequest();
                request.name = "game.choose_seat";
                request.info.put("seat", s.width);
                request.isReady = true;
                owner.onData(request);
            }
        }
    }
}
