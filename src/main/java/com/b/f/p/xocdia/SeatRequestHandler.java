/*
 * Handles the server's reply to a seat request: when can_seat is 1 it sends game.player_seat for
 * the returned seat, otherwise it shows the des text in the shared toast for two seconds.
 */
package com.b.f.p.xocdia;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.b.model.RoomInfoRequest;
import com.game.choiceroom.ToastPopup;

class SeatRequestHandler implements ResultCallback {
  final XocDiaTable game;

  SeatRequestHandler(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  public void handle(DataObject origin) {
    // Any value other than 1, including 0, takes the refusal path and sends nothing.
    if (origin.getInt("can_seat") == 1) {
      int seatIndex = origin.getInt("seat");
      RoomInfoRequest request = new RoomInfoRequest();
      request.info.putInt("seat", Integer.valueOf(seatIndex));
      request.name = "game.player_seat";
      request.isReady = true;
      this.game.sendRequest(request);
      return;
    }
    ToastPopup.getInstance().showText(origin.getString("des"), 2.0f);
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
