/*
 * Copies a seat's "play_state" from the message into its view and sets the label: SORT_DONE when
 * toSortState maps the value to SortState.SORT_DONE, SORTING for any other value.
 */
package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;
import com.melsaro.table.round.SortState;

/**
 * UpdateStateHandler - the server message "update_state": the sorting state of a player (0 sorting, 2 done).
 */
class UpdateStateHandler implements ResultCallback {

    final MauBinhTable scene;

    UpdateStateHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        ContextHolder holder = scene.getSeatPlayer(data.getInt("seat"));
        // Empty seats, or holders without a view, are skipped, so the state is neither stored nor
        // shown for them.
        if (holder != null && holder.view != null) {
            int playState = data.getInt("play_state");
            holder.view.putInt("play_state", playState);
            holder.context.setDisplayName(scene.localize(scene.toSortState(playState) == SortState.SORT_DONE ? "SORT_DONE" : "SORTING"), false);
        }
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
