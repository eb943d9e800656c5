/*
 * Passes the list_player_state array from a server result straight to the table's
 * applyPlayerStates, adding no checks of its own.
 */
package com.b.f.p.xocdia;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class PlayerStateHandler implements ResultCallback {
  final XocDiaTable game;

  PlayerStateHandler(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  public void handle(DataObject origin) {
    this.game.applyPlayerStates(origin.getArray("list_player_state"));
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
