/*
 * Applies a new host_id from the server, shows a toast that depends on whether the local seat is
 * now the host, records the host in pendingSeat and refreshes the dealer buttons.
 */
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
    this.game.roomState.hostId = origin.getInt("host_id");
    // A seat outside 0 to seatCount-1, or one that is not the host, gets the server message; a
    // local host differing from pendingSeat gets SUCCESS_CAI; a host already equal to pendingSeat
    // gets no toast.
    if (this.game.roomState.mySeat < 0 || this.game.roomState.mySeat >= this.game.seatCount
        || this.game.roomState.mySeat != this.game.roomState.hostId) {
      this.game.toast.showText(origin.getString("message"), 2.0f);
    } else if (this.game.roomState.mySeat != this.game.pendingSeat) {
      this.game.toast.showText(AssetLoader.loadPlistFile("strings/xocdia.plist").getString("SUCCESS_CAI"), 2.0f);
    } else {
      this.game.pendingSeat = this.game.roomState.hostId;
    }
    // pendingSeat ends equal to hostId on every path, so the next change compares against this
    // host.
    this.game.pendingSeat = this.game.roomState.hostId;
    this.game.updateDealerButtons();
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
