/*
 * Refreshes the four live counters from a server update: player counts and total stakes for Tai
 * and Xiu. It leaves match state, balance, dice and history untouched. onResult casts the payload
 * to DataObject and passes it to updateCounters. The keys and labels match those used by
 * MatchStateHandler and MatchResultHandler, so any of the three can update these counters.
 */
package com.game.ui.minigame.taixiu;

import com.app.scene.TextLayout;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.b.model.NumberFormatter;

class PlayerCountHandler implements ResultCallback {
    final TaiXiuScreen game;

    PlayerCountHandler(TaiXiuScreen screen) {
        this.game = screen;
    }

    public void updateCounters(DataObject data) {
        DataObject counters = new DataObject(data);
        int taiPlayers = counters.getInt("tut");
        int xiuPlayers = counters.getInt("tux");
        long taiTotal = counters.getLong("tmt");
        long xiuTotal = counters.getLong("tmx");
        // "tut" goes to the left label and "tux" to the right, as in the other handlers.
        TextLayout leftLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("numberPlayerLeft_TaiXiu")).findChild("numberPlayerLeft");
        leftLabel.setText(0, "" + taiPlayers);
        leftLabel.updateLayout(true);
        TextLayout rightLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("numberPlayerRight_TaiXiu")).findChild("numberPlayerRight");
        rightLabel.setText(0, "" + xiuPlayers);
        rightLabel.updateLayout(true);
        // Totals are formatted with separators, while the player counts above are shown as plain
        // integers.
        TextLayout taiTotalLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("TotalBetTai_TaiXiu")).findChild("TotalBetTai");
        taiTotalLabel.setText(0, NumberFormatter.formatWithSeparators(taiTotal));
        taiTotalLabel.updateLayout(true);
        TextLayout xiuTotalLabel = (TextLayout)((Actor)this.game.taiXiuDialog.getContent().getItem("TotalBetXiu_TaiXiu")).findChild("TotalBetXiu");
        xiuTotalLabel.setText(0, NumberFormatter.formatWithSeparators(xiuTotal));
        xiuTotalLabel.updateLayout(true);
    }

    @Override
    public void onResult(Object data) {
        this.updateCounters((DataObject)data);
    }
}
