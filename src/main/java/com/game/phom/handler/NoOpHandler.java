/*
 * Two result callbacks that cast the incoming result to DataObject and then discard it, so
 * registering either consumes a message without effect. A result that is not a DataObject makes
 * the cast throw ClassCastException.
 */
package com.game.phom.handler;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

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

class NoopHandler implements ResultCallback {
    final TalaCardTable screen;
    NoopHandler(TalaCardTable screen) {
        this.screen = screen;
    }
    
    public void ignoreMessage(DataObject object) {
    }

    @Override
    public void onResult(Object object) {
        ignoreMessage((DataObject) object);
    }
}
