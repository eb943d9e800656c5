package com.game.phom.handler;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

/**
 * Calls screen.eatCard on the END phase of a touch event; events in every other phase do nothing.
 */
class EndRoundListener implements TextListener {
    final TalaCardTable screen;
    EndRoundListener(TalaCardTable screen) {
    	this.screen = screen;
    }
    
    @Override
    public void onEvent(Object actor, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            screen.eatCard();
        }
    }
}
