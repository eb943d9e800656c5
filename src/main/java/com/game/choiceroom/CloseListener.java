/*
 * Closes a PasswordDialog when a touch on its control reaches END, and ignores every other touch
 * phase.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.engine.util.SceneManager;
import com.app.scene.TextListener;

class CloseListener implements TextListener {
    final PasswordDialog owner;

    CloseListener(final PasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(final Object source, final TouchPhase phase) {
        if (phase == TouchPhase.END) {
            // The group is unregistered from the scene manager before it is detached, and the
            // dialog node itself is removed last.
            SceneManager.removeScene(this.owner.group);
            this.owner.group.remove();
            this.owner.removeFromParent(true);
        }
    }
}
