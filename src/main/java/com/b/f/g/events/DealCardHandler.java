/*
 * Handles the deal: every seat whose player state is 1 switches to the sorting label, and when the
 * local player sits at the table and the message carries "cards", the hand is laid out for sorting
 * with its buttons and dark layer; the sort timer starts for everyone.
 */
package com.b.f.g.events;

import com.badlogic.gdx.utils.a_2;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;
import com.melsaro.table.round.TableConfig;

/**
 * DealCardHandler - the server message "deal_card": every player in the match gets 13 cards and the
 * time to sort them; the local player's own cards come in "cards".
 */
class DealCardHandler implements ResultCallback {

    final MauBinhTable scene;

    DealCardHandler(MauBinhTable table) {
        this.scene = table;
    }

    public void onResult(DataObject data) {
        scene.hideBeginText();
        scene.tableMessage.clearAll();
        scene.showReadyPlayers();
        for (int seat = 0; seat < TableConfig.maxPlayers; seat++) {
            ContextHolder holder = scene.getSeatPlayer(seat);
            // Seats without a player, or whose state is not 1, keep their label.
            if (holder != null && holder.view.getInt("state") == 1) {
                holder.view.putInt("play_state", 0);
                holder.context.setDisplayName(scene.localize("SORTING"), false);
            }
        }
        if (scene.mySeat() >= 0 && data.has("cards")) {
            a_2 ids = data.getIntArray("cards");
            a_2 cards = new a_2();
            // Each id is converted through Number, so the hand holds Integer ids whatever numeric
            // type the parser produced.
            for (int i = 0; i < ids.b; i++)
                cards.a(Integer.valueOf(((Number) ids.a(i)).intValue()));
            scene.startSorting(cards);
            scene.setBtnLayout(true);
            scene.setDarkLayer(true);
            scene.rtc.startSorting();
        }
        scene.rtc.startTimer(data.getInt("time"), null);
        scene.playSound("CHIA_BAI", 0.0f);
    }

    @Override
    public void onResult(Object obj) {
        onResult((DataObject) obj);
    }
}
