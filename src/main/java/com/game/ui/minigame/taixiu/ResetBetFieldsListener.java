package com.game.ui.minigame.taixiu;

import com.a.i.widget.TouchPhase;
import com.b.model.AssetLoader;
import com.a.i.widget.TextField;
import com.a.i.widget.TouchListener;

/**
 * Resets both bet fields to their default prompts.
 */
class ResetBetFieldsListener implements TouchListener {

    /** Reference to the owning screen for field access. */
    final TaiXiuScreen screen;

    /**
     * Creates the listener bound to the given screen.
     *
     * @param screen the owning {@link TaiXiuScreen}
     */
    ResetBetFieldsListener(TaiXiuScreen screen) {
        this.screen = screen;
    }

    /**
     * On END, sets both bet fields to their default prompts ("DAT_TAI" and "DAT_XIU")
     * and disables the bet buttons.
     */
    @Override
    public void onTouch(Object event, TouchPhase eventType) {
        // Only the field texts and buttons change here; betTotal, isTaiBet and inputActive keep
        // their values.
        if (eventType == TouchPhase.END) {

			((TextField) screen.notifyView.getNodes().get("datTai"))
                    .setText(AssetLoader.loadPlistFile("strings/tienlen.plist")
                            .getString("DAT_TAI"));
            ((TextField) screen.notifyView.getNodes().get("datXiu"))
                    .setText(AssetLoader.loadPlistFile("strings/tienlen.plist")
                            .getString("DAT_XIU"));
            // The buttons stay disabled until BetPhaseEndListener enables them again.
            screen.setBetButtonsEnabled(false);
        }
    }
}
