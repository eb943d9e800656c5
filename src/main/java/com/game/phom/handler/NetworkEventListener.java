/*
 * Takes each server reply through onResult, casts it to DataObject and passes it to
 * onNetworkEvent, whose body is empty.
 */
package com.game.phom.handler;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class NetworkEventListener implements ResultCallback {
    final TalaCardTable screen;

    NetworkEventListener(TalaCardTable screen) {
        this.screen = screen;
    }

    public void onNetworkEvent(DataObject info) {
    }

    @Override
    public void onResult(Object result) {
        onNetworkEvent((DataObject) result);
    }
}
