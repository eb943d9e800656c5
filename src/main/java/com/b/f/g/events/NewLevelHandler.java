package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.choiceroom.ToastPopup;

/**
 * NewLevelHandler - the server message "new_level": the local player reaches a new level.
 */
class NewLevelHandler implements ResultCallback {

    final MauBinhTable scene;

    NewLevelHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        ToastPopup.getInstance().showText(scene.localize("NEW_LEVEL") + " " + data.getInt("level"), 2.0f);
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
