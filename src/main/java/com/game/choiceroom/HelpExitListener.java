/*
 * Closes the whole HelpScreen by removing it from its parent when a touch on the exit control
 * reaches END; other phases are ignored.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class HelpExitListener implements TextListener {
    final HelpScreen owner;

    HelpExitListener(final HelpScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(final Object source, final TouchPhase phase) {
        if (phase == TouchPhase.END) {
            this.owner.removeFromParent(true);
        }
    }
}
