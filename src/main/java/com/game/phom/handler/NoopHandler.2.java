package com.game.phom.handler;

import com.b.callback.ResultCallback;
import com.b.model.DataObject;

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
