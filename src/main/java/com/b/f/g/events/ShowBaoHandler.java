/*
 * Marks the declaring seat as done with the "BAO" label and shows the special hand's name, taken
 * from rules.getSpecialName of "special_set", in a bubble at that seat.
 */
package com.b.f.g.events;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;

/**
 * ShowBaoHandler - the server message "show_bao": a player declares a special hand (bao); its name shows at the seat.
 */
class ShowBaoHandler implements ResultCallback {

    final MauBinhTable scene;

    ShowBaoHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        int seat = data.getInt("seat");
        ContextHolder holder = scene.getSeatPlayer(seat);
        // play_state 2 is the same value the show_cards handler writes; the bubble below still
        // shows when the seat has no holder or view.
        if (holder != null && holder.view != null) {
            holder.view.putInt("play_state", 2);
            holder.context.setDisplayName(scene.localize("BAO"), false);
        }
        scene.tableMessage.showBubble(scene.rules.getSpecialName(data.getInt("special_set")), scene.pos(seat, 26),
                scene.applyRoomInfo(scene.getLayoutItem(seat, 26)), 7, 250.0f);
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
