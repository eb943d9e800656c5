package com.b.f.p.xocdia;

import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;

class HostChangeHandler implements ResultCallback {
  final XocDiaTable game;

  HostChangeHandler(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  public void handle(DataObject origin) {
    this.game.tableState.hostId = origin.getInt("host_id");
    if (this.game.tableState.selectedIndex < 0 || this.game.tableState.selectedIndex >= this.game.seatCount
        || this.game.tableState.selectedIndex != this.game.tableState.hostId) {
      this.game.toast.showText(origin.getString("message"), 2.0f);
    } else if (this.game.tableState.selectedIndex != this.game.pendingSeat) {
      this.game.toast.showText(AssetLoader.loadPlistFile("strings/xocdia.plist").getString("SUCCESS_CAI"), 2.0f);
    } else {
      this.game.pendingSeat = this.game.tableState.hostId;
    }
    this.game.pendingSeat = this.game.tableState.hostId;
    this.game.refreshBetOrder();
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
