/*
 * Applies a server level change to the player at the given seat by setting new_level on that
 * seat's context. A seat with no player is ignored.
 */
package com.game.phom.handler;

class LevelUpdateHandler implements com.b.callback.ResultCallback {
  final TalaCardTable table;

  LevelUpdateHandler(TalaCardTable table) {
    this.table = table;
  }

  public void onLevelChanged(com.b.model.DataObject data) {
    com.b.model.DataObject message = new com.b.model.DataObject(data);
    com.game.ui.board.data.ContextHolder holder = this.table.getSeatPlayer(message.getInt("seat"));
    if (holder != null) {
      holder.context.setLevel(message.getInt("new_level"));
    }

  }

  @Override
  public void onResult(Object result) {
    this.onLevelChanged((com.b.model.DataObject)result);
  }
}
