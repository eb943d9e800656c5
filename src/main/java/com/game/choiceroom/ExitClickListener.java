/*
 * Closes the invite screen when a touch on its exit control ends, calling removeFromParent with
 * true.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ExitClickListener implements TextListener {
    final InviteScreen screen;

    ExitClickListener(InviteScreen screen) {
        this.screen = screen;
    }
    @Override
     public void onEvent(Object object, TouchPhase phase) {
        if(phase == TouchPhase.END) {
            screen.removeFromParent(true);
        }
    }
}
