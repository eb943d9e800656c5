/*
 * Passes a copy of each result message to screen.handleMessage. onResult casts the argument to
 * DataObject first, so any other type throws ClassCastException.
 */
package com.game.phom.handler;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class RelayHandler implements ResultCallback {
    
    final TalaCardTable screen;
    RelayHandler(TalaCardTable screen) {
    	this.screen = screen;
    }
    
    public void forwardMessage(DataObject object) {
        screen.handleMessage(new DataObject(object));
    }

    @Override
    public void onResult(Object object) {
        forwardMessage((DataObject) object);
    }
}
