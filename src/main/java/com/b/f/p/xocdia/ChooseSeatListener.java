/*
 * Turns a released tap on a seat actor into a game.choose_seat request carrying that seat's index.
 */
package com.b.f.p.xocdia;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.app.ui.Actor;
import com.game.ui.board.data.Size;
import com.b.model.RoomInfoRequest;

class ChooseSeatListener implements TextListener {

    final XocDiaTable table;

    ChooseSeatListener(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase state) {
        if (state != TouchPhase.END) {
            return;
        }

        Actor seat = (Actor) sender;
        // findSeat maps the tapped actor to a Size whose width holds the seat index; a null result
        // means the sender matched no seat, and nothing is sent.
        Size position = table.findSeat(seat);
        if (position != null) {
            RoomInfoRequest request = new RoomInfoRequest();
            request.info.putInt("seat", position.width);
            request.name = "game.choose_seat";
            request.isReady = true;
            table.sendRequest(request);
        }
    }
}
