/*
 * Ties one button actor of a MessageDialog to the dialog's selection logic. Every touch phase is
 * passed to onSelect, which acts only on END.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.app.ui.Actor;

class DialogButtonListener implements TextListener {
    Actor button;
    final MessageDialog owner;

    public DialogButtonListener(final MessageDialog owner, final Actor button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onEvent(final Object source, final TouchPhase phase) {
        this.owner.onSelect(source, phase, this.button);
    }
}
