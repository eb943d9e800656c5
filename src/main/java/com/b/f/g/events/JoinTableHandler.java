package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.app.ui.Actor;

/**
 * JoinTableHandler - Xử lý callback vào bàn.
 */
class JoinTableHandler implements ResultCallback {

    final MauBinhTable scene;

    JoinTableHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        scene.applyRoomInfo(data);
        scene.roomState.finished = true;
        Actor viewingText = (Actor)scene.view.getRoot().findActor("viewing");
        viewingText.setVisible(false);

        boolean isPlaying = data.getBool("is_playing");
        if (isPlaying) {
            Actor waitingText = (Actor)scene.view.getRoot().findActor("waiting_text");
            waitingText.setVisible(true);
        }

        int hostId = data.getInt("host_id");
        scene.setHost(hostId);
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
