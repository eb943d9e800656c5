/*
 * Updates one seated player's level from a server result by finding the player at seat and setting
 * new_level on that player's context.
 */
package com.b.f.p.xocdia;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;

class SeatLevelHandler implements ResultCallback {
  final XocDiaTable game;

  SeatLevelHandler(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  public void handle(DataObject origin) {
    ContextHolder holder = this.game.getSeatPlayer(origin.getInt("seat"));
    // An empty seat yields null and the update is skipped.
    if (holder != null) {
      holder.context.setLevel(origin.getInt("new_level"));
    }
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
