package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;

/**
 * SortAgainHandler - the server message "sort_again": a player takes the hand back to sort it again.
 */
class SortAgainHandler implements ResultCallback {

    final MauBinhTable scene;

    SortAgainHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        ContextHolder holder = scene.getSeatPlayer(data.getInt("seat"));
        if (holder != null && holder.view != null) {
            holder.view.putInt("play_state", 0);
            holder.context.setDisplayName(scene.localize("SORTING"), false);
        }
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
