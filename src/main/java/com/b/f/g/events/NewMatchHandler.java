package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * NewMatchHandler - the server message "new_match": a match starts after the countdown it names.
 */
class NewMatchHandler implements ResultCallback {

    final MauBinhTable scene;

    NewMatchHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        scene.resetTable();
        scene.setEffectState(data.getInt("time"));
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
