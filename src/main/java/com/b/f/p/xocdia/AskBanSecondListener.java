/*
 * On a released touch, places a type 1 bet at index 0 for the selected chip's value, labelled with
 * the ASK_BAN_SMALL string from the xocdia strings plist.
 */
package com.b.f.p.xocdia;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.AssetLoader;

class AskBanSecondListener implements TextListener {

    final XocDiaTable table;

    AskBanSecondListener(XocDiaTable table) {
        this.table = table;
    }

    @Override
    public void onEvent(Object sender, TouchPhase state) {
        if (state != TouchPhase.END) {
            return;
        }

        // A selectedSlot below 0 means no chip is chosen, so the amount sent is 0.
        long betAmount = table.selectedSlot >= 0 ?
                ((Long) table.betValues.get(table.selectedSlot)).longValue() : 0;
        String betLabel = AssetLoader.loadPlistFile("strings/xocdia.plist").getString("ASK_BAN_SMALL");
        table.placeBet(0, 1, betAmount, betLabel);
    }
}
