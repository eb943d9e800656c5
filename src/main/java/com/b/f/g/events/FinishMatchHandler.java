package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.melsaro.table.round.GameRoundData;

/**
 * FinishMatchHandler - the server message "finish_match": the branches are compared and the chi paid out.
 */
class FinishMatchHandler implements ResultCallback {

    final MauBinhTable scene;

    FinishMatchHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        scene.endMatch();
        GameRoundData round = new GameRoundData();
        round.loadData(data);
        scene.showRoundResult(round);
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
