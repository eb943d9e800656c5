/*
 * Touch listener that asks the server to leave the room by sending a "taixiu.leave_room" request
 * through the screen.
 */
package com.game.ui.minigame.taixiu;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;

class LeaveRoomListener implements TextListener {
    final TaiXiuScreen game;

    LeaveRoomListener(TaiXiuScreen screen) {
        this.game = screen;
    }

    @Override
    public void onEvent(Object source, TouchPhase phase) {
        // Only the END phase sends, so one touch produces one request rather than one per phase.
        if(phase == TouchPhase.END) {
            RoomInfoRequest request = new RoomInfoRequest();
            request.name = "taixiu.leave_room";
            request.isReady = true;
            this.game.sendMessage(request);
        }

    }
}
