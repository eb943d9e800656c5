/*
 * Hides a leaving player's branch display, then removes the player from the seat named by "seat".
 */
package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;
import com.melsaro.table.round.BranchView;

/**
 * PlayerLeaveHandler - the server message "player_leave": a player leaves the seat it names.
 */
class PlayerLeaveHandler implements ResultCallback {

    final MauBinhTable scene;

    PlayerLeaveHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        ContextHolder holder = scene.getSeatPlayer(data.getInt("seat"));
        // instanceof is false for a null holder or any other ContextHolder, so only a BranchView
        // has its view2 hidden; removePlayer runs in every case.
        if (holder instanceof BranchView)
            ((BranchView) holder).view2.getGroup().setVisible(false);
        scene.removePlayer(data);
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
