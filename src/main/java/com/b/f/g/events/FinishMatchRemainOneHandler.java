package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.app.ui.Actor;

/**
 * FinishMatchRemainOneHandler - the server message "finish_match_remain_one": the others left, the match ends without a result.
 */
class FinishMatchRemainOneHandler implements ResultCallback {

    final MauBinhTable scene;

    FinishMatchRemainOneHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        scene.endMatch();
        scene.resetTable();
        ((Actor) scene.view.getNodes().a("waiting_text")).setVisible(true);
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
