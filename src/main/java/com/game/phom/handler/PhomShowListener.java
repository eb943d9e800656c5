/*
 * Sends the player's chosen phom to the server when the show-phom touch area is released during
 * the show-phom phase. A selection of three or more cards in labels is sent as it is, and an empty
 * selection sends the cards and chips of bestCombo. A selection of one or two cards is refused
 * with a toast. Reads the shared GameState of the owning table.
 */
package com.game.phom.handler;

import com.badlogic.gdx.utils.Array;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.a.i.widget.TouchPhase;
import com.game.choiceroom.ToastPopup;
import com.game.phom.model.TurnPhase;
import com.app.scene.TextListener;

class PhomShowListener implements TextListener {
    final TalaCardTable screen;

    PhomShowListener(TalaCardTable screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(Object sender, TouchPhase state) {
        // Acts only on a touch release, and only while the phase is _my_turn_to_ha_phom. Any other
        // touch phase or turn phase does nothing.
        if (state == TouchPhase.END && this.screen.tableState2.phase == TurnPhase._my_turn_to_ha_phom) {
            // Sizes 1 and 2 reach the toast below, size 0 sends the best combination, and sizes of
            // 3 or more skip to the request that sends labels.
            if (this.screen.tableState2.labels.size <= 2) {
                if (this.screen.tableState2.labels.size == 0) {
                    // xepBaiListener runs with the same touch phase before bestCombo is read.
                    this.screen.xepBaiListener.onEvent(null, state);
                    Array phom = new Array();
                    // When bestCombo is null, the request carries an empty phom array.
                    if (this.screen.tableState2.bestCombo != null) {
                        for (int i = 0; i < this.screen.tableState2.bestCombo.cards.size; i++) {
                            phom.add((Number) this.screen.tableState2.bestCombo.cards.get(i));
                        }
                        for (int j = 0; j < this.screen.tableState2.bestCombo.chips.size; j++) {
                            phom.add((Number) this.screen.tableState2.bestCombo.chips.get(j));
                        }
                    }
                    RoomInfoRequest data = new RoomInfoRequest();
                    data.info.putIntArray("phom", phom);
                    data.info.putInt("seat", Integer.valueOf(this.screen.tableState.mySeat));
                    data.info.putInt("not_show_eat", Integer.valueOf(0));
                    data.name = "game.show_phom";
                    data.isReady = true;
                    this.screen.sendRequest(data);
                    return;
                }
                // The text is looked up by key in the tala strings plist and shown for 2.0
                // seconds. No request is sent.
                ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/tala.plist").getString("CHUA_CHON_PHOM"), 2.0f);
                return;
            }
            RoomInfoRequest data = new RoomInfoRequest();
            // The player's selection in labels goes out unchanged, with the same seat and
            // not_show_eat fields as the automatic case.
            data.info.putIntArray("phom", this.screen.tableState2.labels);
            data.info.putInt("seat", Integer.valueOf(this.screen.tableState.mySeat));
            data.info.putInt("not_show_eat", Integer.valueOf(0));
            data.name = "game.show_phom";
            data.isReady = true;
            this.screen.sendRequest(data);
        }
    }
}
