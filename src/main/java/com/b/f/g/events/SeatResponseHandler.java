/*
 * Handles the server's reply to a seat request. If can_seat is 1, it sends game.player_seat for
 * the seat the reply names. Otherwise it shows the reply's des text in a toast for 2 seconds.
 */
package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.game.choiceroom.ToastPopup;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;

/**
 * SeatResponseHandler - Xử lý phản hồi xin ngồi ghế.
 */
class SeatResponseHandler implements ResultCallback {

    final MauBinhTable scene;

    SeatResponseHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        if (data.getInt("can_seat") == 1) {
            int acceptedSeat = data.getInt("seat");
            RoomInfoRequest request = new RoomInfoRequest();
            // The seat sent is the one read from this reply.
            request.info.putInt("seat", Integer.valueOf(acceptedSeat));
            request.name = "game.player_seat";
            request.isReady = true;
            scene.sendRequest(request);
        } else {
            String message = data.getString("des");
            ToastPopup.getInstance().showText(message, 2.0f);
        }
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
