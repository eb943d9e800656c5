/*
 * Ends a touch by asking the table to place a bet with arguments 1 and 2, a zero amount and the
 * ASK_CAN_HET text from strings/xocdia.plist.
 */
package com.b.f.p.xocdia;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.AssetLoader;

class AskCanHetListener implements TextListener {
  final XocDiaTable game;

  AskCanHetListener(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  @Override
  public void onEvent(Object obj, TouchPhase touchPhase) {
    // Only a finished touch reaches placeBet.
    if (touchPhase != TouchPhase.END) {
      return;
    }
    this.game.placeBet(1, 2, 0L, AssetLoader.loadPlistFile("strings/xocdia.plist").getString("ASK_CAN_HET"));
  }
}
