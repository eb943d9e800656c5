package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * ReadyHandler - the server message "ready": the state and money of each player before the deal.
 */
class ReadyHandler implements ResultCallback {

    final MauBinhTable scene;

    ReadyHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        scene.applyMoney(data.getArray("list_players"));
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
