/*
 * When a touch on a seat ends, finds the seat the touched actor belongs to and asks the server for
 * it with a game.choose_seat request.
 */
package com.game.phom.handler;

class ChooseSeatListener implements com.app.scene.TextListener {
  final TalaCardTable table;

  ChooseSeatListener(TalaCardTable table) {
    this.table = table;
  }

  @Override
  public void onEvent(Object source, com.a.i.widget.TouchPhase touchPhase) {
    if (touchPhase == com.a.i.widget.TouchPhase.END) {
      com.app.ui.Actor seatActor = (com.app.ui.Actor)com.engine.util.TypeCaster.cast(com.app.ui.Actor.class, source);
      // A null result means the touched actor is not a seat, so nothing is sent.
      com.game.ui.board.data.Size seat = this.table.findSeat(seatActor);
      if (seat != null) {
        com.b.model.RoomInfoRequest request = new com.b.model.RoomInfoRequest();
        // The seat number sent is the width field of the Size that findSeat returns.
        request.info.put("seat", Integer.valueOf(seat.width));
        request.name = "game.choose_seat";
        request.isReady = true;
        this.table.sendRequest(request);
      }
    }

  }
}
