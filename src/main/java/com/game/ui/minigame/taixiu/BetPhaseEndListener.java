package com.game.ui.minigame.taixiu;

import com.a.i.widget.TouchPhase;
import com.b.model.AssetLoader;
import com.a.i.widget.TextField;
import com.a.i.widget.TouchListener;

/**
 * Resets the bet state and fields when the event ends during a playing match.
 */
class BetPhaseEndListener implements TouchListener {

    /** Reference to the owning screen for state and field access. */
    final TaiXiuScreen screen;

    /**
     * Creates the listener bound to the given screen.
     *
     * @param screen the owning {@link TaiXiuScreen}
     */
    BetPhaseEndListener(TaiXiuScreen screen) {
        this.screen = screen;
    }

    /**
     * On END, if the status is not 1 and the match is being played, clears the bet,
     * resets the bet fields and enables the bet buttons.
     */
    @Override
    public void onTouch(Object obj, TouchPhase event) {
        if (event == TouchPhase.END) {
            // The END touch is ignored unless a match is playing and playerSide is not 1.
            if (screen.playerSide != 1 && screen.matchState == GamePhase.MATCH_PLAYING) {
                // The side resets to xỉu (false), and both the amount and the input flag are
                // cleared.
                screen.isTaiBet = false;
                screen.betTotal = 0L;
                screen.inputActive = false;
                ((TextField) screen.notifyView.getNodes().get("datTai")).setText(AssetLoader.loadPlistFile("strings/tienlen.plist")
                        .getString("DAT_TAI"));
                ((TextField) screen.notifyView.getNodes().get("datXiu")).setText(" ");
                // This listener re-enables the bet buttons, while the submit and reset listeners
                // disable them.
                screen.setBetButtonsEnabled(true);
            }
        }
    }
}
