/*
 * Turns a finished touch on a seat button into a game.choose_seat request. The scene maps the
 * button to a Size link, and the link's width is sent as the seat number.
 */
package com.b.f.g.events;

import com.game.ui.board.data.Size;
import com.b.model.RoomInfoRequest;
import com.app.ui.Actor;
import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

/**
 * ChooseSeatListener - Khi chọn vị trí ngồi.
 */
class ChooseSeatListener implements TextListener {

    final MauBinhTable scene;

    ChooseSeatListener(MauBinhTable table) {
        this.scene = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase phase) {
        if (phase == TouchPhase.END) {
            Actor btn = (Actor) sender;
            Size link = scene.findLink(btn);
            // A button that the scene has no link for is ignored, and nothing is sent.
            if (link != null) {
                RoomInfoRequest request = new RoomInfoRequest();
                request.info.putInt("seat", Integer.valueOf(link.width));
                request.name = "game.choose_seat";
                request.isReady = true;
                scene.sendRequest(request);
            }
        }
    }
}
