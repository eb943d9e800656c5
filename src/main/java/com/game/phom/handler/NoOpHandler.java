package com.game.phom.handler;

class NoOpHandler implements com.b.callback.ResultCallback {
  final TalaCardTable table;

  NoOpHandler(TalaCardTable table) {
    this.table = table;
  }

  public void onMessage(com.b.model.DataObject data) {
  }

  @Override
  public void onResult(Object result) {
    this.onMessage((com.b.model.DataObject)result);
  }
}
