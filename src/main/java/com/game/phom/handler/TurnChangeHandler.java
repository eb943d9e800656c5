/*
 * On each turn change, stops the countdown on every seat and sets the local phase:
 * _finish_my_turn_to_ha_phom when the new seat is the local one, _not_my_turn otherwise. Each
 * seats entry is cast to ContextHolder and used directly.
 */
package com.game.phom.handler;

class TurnChangeHandler implements com.b.callback.ResultCallback {
  final TalaCardTable table;

  TurnChangeHandler(TalaCardTable table) {
    this.table = table;
  }

  public void onTurnChanged(com.b.model.DataObject data) {
    com.b.model.DataObject message = new com.b.model.DataObject(data);
    int seat = message.getInt("seat");
    if (seat == this.table.tableState.mySeat) {
      this.table.tableState2.phase = com.game.phom.model.TurnPhase._finish_my_turn_to_ha_phom;
    } else {
      this.table.tableState2.phase = com.game.phom.model.TurnPhase._not_my_turn;
    }

    for(int i = 0; i < this.table.tableState.seats.size; ++i) {
      com.game.ui.board.data.ContextHolder holder = (com.game.ui.board.data.ContextHolder)this.table.tableState.seats.get(i);
      holder.context.stopCountdown();
    }

  }

  @Override
  public void onResult(Object result) {
    this.onTurnChanged((com.b.model.DataObject)result);
  }
}
