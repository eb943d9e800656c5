package com.game.ui.minigame.taixiu;

import com.a.i.widget.TouchPhase;
import com.a.i.widget.TextField;
import com.a.i.widget.TouchListener;

/**
 * Activates input on the bet field the player chose.
 */
class BetResultListener implements TouchListener {

    /** Reference to the owning screen for bet-field selection. */
    final TaiXiuScreen screen;

    /**
     * Creates the listener bound to the given screen.
     *
     * @param screen the owning {@link TaiXiuScreen}
     */
    BetResultListener(TaiXiuScreen screen) {
        this.screen = screen;
    }

    /**
     * On END, marks input as active and forwards the event to the chosen bet field
     * ("datTai" or "datXiu"), then opens its keyboard.
     */
    @Override
    public void onTouch(Object event, TouchPhase eventType) {
        if (eventType == TouchPhase.END) {
            // inputActive is set before either field is chosen, so it is true whichever side takes
            // the input.
            screen.inputActive = true;

            // isTaiBet picks the field: true gives datTai, false gives datXiu.
            if (screen.isTaiBet) {

				TextField textField = (TextField) screen.notifyView.getNodes()
                        .get("datTai");
                // The END phase is handed to the field itself before its keyboard opens.
                textField.onEvent(textField, eventType);
                textField.openKeyboard();
			} else {

				TextField textField = (TextField) screen.notifyView.getNodes()
                        .get("datXiu");
                textField.onEvent(textField, eventType);
                textField.openKeyboard();
			}
		}
    }
}
