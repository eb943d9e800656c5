/*
 * Callback for joining a table. It stores the table info, marks the room as joined and hides the
 * viewing label. It shows the waiting label if a round is already in progress, then selects the
 * host's seat.
 */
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
        scene.setTableInfo(data);
        scene.roomState.joined = true;
        // The layout must contain actors named viewing and waiting_text, because the lookups are
        // used directly.
        Actor viewingText = (Actor)scene.ui.getRoot().findActor("viewing");
        viewingText.setVisible(false);

        boolean isPlaying = data.getBool("is_playing");
        if (isPlaying) {
            Actor waitingText = (Actor)scene.ui.getRoot().findActor("waiting_text");
            waitingText.setVisible(true);
        }

        int hostId = data.getInt("host_id");
        scene.selectSeat(hostId);
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
