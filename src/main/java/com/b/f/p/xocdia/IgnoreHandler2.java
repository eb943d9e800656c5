/*
 * Receives a server result and takes no action on it; only the cast in onResult runs, which throws
 * for a result that is not a DataObject.
 */
package com.b.f.p.xocdia;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class IgnoreHandler2 implements ResultCallback {
  final XocDiaTable game;

  IgnoreHandler2(XocDiaTable gameScreen) {
    this.game = gameScreen;
  }

  public void handle(DataObject origin) {
  }

  @Override
  public void onResult(Object obj) {
    handle((DataObject) obj);
  }
}
