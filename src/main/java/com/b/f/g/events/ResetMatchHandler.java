package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * ResetMatchHandler - the server message "reset_match": the match is called off and the table cleared.
 */
class ResetMatchHandler implements ResultCallback {

    final MauBinhTable scene;

    ResetMatchHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        scene.endMatch();
        scene.resetTable();
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
