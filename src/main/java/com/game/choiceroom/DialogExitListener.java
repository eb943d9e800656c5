/*
 * Removes the owning MessageDialog from its parent once a touch on its exit control ends; begin
 * and move phases do nothing.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class DialogExitListener implements TextListener {
    final MessageDialog owner;

    DialogExitListener(final MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(final Object source, final TouchPhase phase) {
        if (phase == TouchPhase.END) {
            this.owner.removeFromParent(true);
        }
    }
}
