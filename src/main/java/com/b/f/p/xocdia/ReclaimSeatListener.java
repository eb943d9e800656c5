/*
 * On a released touch, sends a game.dat_lai request carrying the local seat.
 */
package com.b.f.p.xocdia;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.RoomInfoRequest;

class ReclaimSeatListener implements TextListener {

    final XocDiaTable table;

    ReclaimSeatListener(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase state) {
        if (state != TouchPhase.END) {
            return;
        }

        // The request goes out only during the bet phase and only for a seated player (seat 0 to
        // seatCount-1) who is not the host; any other tap does nothing.
        if (table.tableState.mySeat >= 0 && table.tableState.mySeat < table.seatCount &&
                table.state == GamePhase.__XD_BET__ && table.tableState.mySeat != table.tableState.hostId) {
            RoomInfoRequest request = new RoomInfoRequest();
            request.isReady = true;
            request.info.putInt("seat", table.tableState.mySeat);
            request.name = "game.dat_lai";
            table.sendRequest(request);
        }
    }
}
