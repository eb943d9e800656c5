/*
 * Stores host_id from a server result in roomState and then calls updateDealerButtons, with none
 * of the toast or pendingSeat handling done on a host change.
 */
package com.b.f.p.xocdia;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class HostIdHandler implements ResultCallback {
  final XocDiaTable game;

  HostIdHandler(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  public void handle(DataObject origin) {
    this.game.roomState.hostId = origin.getInt("host_id");
    this.game.updateDealerButtons();
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
