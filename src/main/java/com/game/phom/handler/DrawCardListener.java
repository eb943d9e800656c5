/*
 * Handles the tap that draws a card during the local player's draw phase. It moves the drawn card
 * twice with moveCard, switches the phase, sends a game.draw request and then runs the table's
 * post-draw step.
 */
package com.game.phom.handler;

class DrawCardListener implements com.app.scene.TextListener {
  final TalaCardTable table;

  DrawCardListener(TalaCardTable table) {
    this.table = table;
  }

  @Override
  public void onEvent(Object source, com.a.i.widget.TouchPhase touchPhase) {
    if (touchPhase == com.a.i.widget.TouchPhase.END && this.table.tableState2.phase == com.game.phom.model.TurnPhase._my_turn_add_card && this.table.tableState.mySeat >= 0) {
      this.table.moveCard(this.table.tableState2.turnData.getInt("card_draw"), 4, 0, true, null, -1.0f, null);
      this.table.moveCard(this.table.tableState2.turnData.getInt("card_draw"), 5, 1, false, null, 0.2f, null);
      // The phase changes before the request is sent, so a second tap fails the guard above and
      // cannot send another draw.
      this.table.tableState2.phase = com.game.phom.model.TurnPhase._finish_my_turn_to_add_card;
      com.b.model.RoomInfoRequest request = new com.b.model.RoomInfoRequest();
      request.info.put("seat", Integer.valueOf(this.table.tableState.mySeat));
      request.isReady = true;
      request.name = "game.draw";
      this.table.sendRequest(request);
      this.table.afterCardDrawn();
    }

  }
}
