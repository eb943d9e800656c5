/*
 * Base dialog node whose "container" child is alpha-modulated while the dialog is disabled;
 * setButton hands the given actor to setGroup.
 */
package com.game.choiceroom;

import com.app.ui.Actor;
import com.game.scene.SceneNode;

public class DialogBase extends SceneNode {

    public static DialogBase createInstance() {
        DialogBase dialog = new DialogBase();
        dialog.isEnabled();
        return dialog;
    }

    public void setContainerEnabled(boolean enabled) {
        if (this.group != null) {
            Actor container = this.group.findActor("container");
            // enabled ^ true is !enabled, so modulation is on only for a disabled dialog.
            container.setModulateAlpha(enabled ^ true);
        }

    }

    public void setButton(Actor button) { setGroup(button); }
}
