package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * UpdateHostHandler - the server message "update_host": the host moves to the seat it names.
 */
class UpdateHostHandler implements ResultCallback {

    final MauBinhTable scene;

    UpdateHostHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        scene.setHost(data.getInt("host_id"));
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
