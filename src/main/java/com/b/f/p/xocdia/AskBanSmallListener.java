/*
 * Ends a touch by asking the table to place a bet with arguments 0 and 0, the ASK_BAN_SMALL text,
 * and the selected chip's amount.
 */
package com.b.f.p.xocdia;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.AssetLoader;

class AskBanSmallListener implements TextListener {
  final XocDiaTable game;

  AskBanSmallListener(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  @Override
  public void onEvent(Object obj, TouchPhase touchPhase) {
    if (touchPhase != TouchPhase.END) {
      return;
    }
    // Same amount rule as the other selected-chip listeners: -1 gives 0, otherwise the value
    // stored at selectedSlot in betValues.
    this.game.placeBet(0, 0,
        this.game.selectedSlot >= 0 ? ((Long) this.game.betValues.get(this.game.selectedSlot)).longValue() : 0L,
        AssetLoader.loadPlistFile("strings/xocdia.plist").getString("ASK_BAN_SMALL"));
  }
}
