/*
 * Marks the seat named by "seat" as finished sorting: its play_state becomes 2 and its label
 * SORT_DONE.
 */
package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;

/**
 * ShowCardsHandler - the server message "show_cards": a player has shown the three branches.
 */
class ShowCardsHandler implements ResultCallback {

    final MauBinhTable scene;

    ShowCardsHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        ContextHolder holder = scene.getSeatPlayer(data.getInt("seat"));
        // A seat with no holder, or a holder without a view, is ignored, so a message for an empty
        // seat does nothing.
        if (holder != null && holder.view != null) {
            holder.view.putInt("play_state", 2);
            holder.context.setDisplayName(scene.localize("SORT_DONE"), false);
        }
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
