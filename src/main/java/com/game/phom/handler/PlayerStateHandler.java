/*
 * Forwards the update_player_state array from a server message to the table's updatePlayerStates.
 */
package com.game.phom.handler;

class PlayerStateHandler implements com.b.callback.ResultCallback {
  final TalaCardTable table;

  PlayerStateHandler(TalaCardTable table) {
    this.table = table;
  }

  public void onPlayerStateUpdated(com.b.model.DataObject data) {
    com.b.model.DataObject message = new com.b.model.DataObject(data);
    com.b.model.DataArray states = message.getArray("update_player_state");
    this.table.updatePlayerStates(states);
  }

  @Override
  public void onResult(Object result) {
    this.onPlayerStateUpdated((com.b.model.DataObject)result);
  }
}
