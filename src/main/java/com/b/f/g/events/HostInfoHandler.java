/*
 * Callback for table info. It hands the data to the scene to display, then selects the seat given
 * by host_id; the Object overload only casts and forwards.
 */
package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * HostInfoHandler - Xử lý callback thông tin chủ bàn.
 */
class HostInfoHandler implements ResultCallback {

    final MauBinhTable scene;

    HostInfoHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        scene.showTableInfo(data);
        int hostId = data.getInt("host_id");
        scene.selectSeat(hostId);
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
