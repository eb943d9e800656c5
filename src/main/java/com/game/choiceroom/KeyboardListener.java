/*
 * Input plugin added to the lobby root under the key "keyboard_event"; key events it accepts are
 * forwarded to the lobby's button bar toggle, and it leaves array handling and readiness to the
 * root actor.
 */
package com.game.choiceroom;

import com.badlogic.gdx.utils.Array;
import com.ui.events.NamedValue;
import com.ui.events.SlotState;
import com.ui.listeners.Plugin;
import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;

class KeyboardListener
    extends Plugin {
    final LobbyScreen2 owner;

    KeyboardListener(LobbyScreen2 o, String key) {
        super(key);
        owner = o;
    }

    @Override
    public void apply(NamedValue event) {
        // A null result is skipped by the check below; index 4 or 67 with occupied false is the
        // only case acted on.
        SlotState keyInfo =
            (SlotState)TypeCaster.cast(SlotState.class, event.data);
        // Back or delete key toggles the button bar
        if(keyInfo != null && (keyInfo.index == 4 || keyInfo.index == 67) && !keyInfo.occupied)
            owner.touchExitListener.onEvent(null, TouchPhase.END);
    }

    @Override
    public void applyArray(com.badlogic.gdx.utils.a_2 actionArray) {
        LobbyScreen2 lobbyScreen = owner;
        ((TouchActor) lobbyScreen.root).applyArray(actionArray);
    }

    @Override
    public boolean isReady() {
        LobbyScreen2 lobbyScreen = owner;
        return lobbyScreen.root.isActive();
    }
}
