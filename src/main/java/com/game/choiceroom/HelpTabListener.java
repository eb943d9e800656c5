/*
 * Switches the help screen's tab on a finished touch. By identity, it enables the container of its
 * own DialogBase and disables every other wrapper in owner.buttons, then calls showTab with its
 * index.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class HelpTabListener implements TextListener {
    DialogBase button;
    int index;
    final HelpScreen owner;

    public HelpTabListener(final HelpScreen owner, final DialogBase button, final int index) {
        this.owner = owner;
        this.button = button;
        this.index = index;
    }

    @Override
    public void onEvent(final Object source, final TouchPhase phase) {
        if (phase == TouchPhase.END) {
            for (int i = 0; i < this.owner.buttons.b; ++i) {
                final DialogBase button = (DialogBase)this.owner.buttons.a(i);
                // Exactly one wrapper stays enabled, as long as this.button is in the list.
                button.setContainerEnabled((boolean)(button == this.button));
            }
            this.owner.showTab(this.index);
        }
    }
}
