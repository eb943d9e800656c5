/*
 * Turns a seat-availability reply into a game.player_seat request for the offered seat when
 * can_seat is 1. Any other value shows the des text as a 2-second toast.
 */
package com.game.phom.handler;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;
import com.game.choiceroom.ToastPopup;

class SeatRequestHandler implements ResultCallback {
    final TalaCardTable screen;
    SeatRequestHandler(TalaCardTable screen) {
    	this.screen = screen;
    }
    
    public void requestSeat(DataObject object) {
        DataObject d = new DataObject(object);
        if(d.getInt("can_seat") == 1) {
            int seat = d.getInt("seat");
            // A fresh request is built for each reply, and only the seat number is copied from the
            // reply into its info.
            RoomInfoRequest info_seq = new RoomInfoRequest();
            info_seq.info.putInt("seat", Integer.valueOf(seat));
            info_seq.name = "game.player_seat";
            info_seq.isReady = true;
            screen.sendRequest(info_seq);
            return;
        }
        ToastPopup.getInstance().showText(d.getString("des"), 2.0f);
    }

    @Override
    public void onResult(Object object) {
        requestSeat((DataObject) object);
    }
}
