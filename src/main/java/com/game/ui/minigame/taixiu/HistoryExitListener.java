package com.game.ui.minigame.taixiu;

import com.a.i.widget.TouchPhase;
import com.a.i.widget.TouchListener;

/**
 * Handles clicks on the history screen's exit button and closes the screen.
 */
class HistoryExitListener implements TouchListener {

    /** Reference to the owning history screen for close operation. */
    final TaiXiuHistoryScreen screen;

    /**
     * Creates the listener bound to the given history screen.
     *
     * @param screen the owning {@link TaiXiuHistoryScreen}
     */
    HistoryExitListener(TaiXiuHistoryScreen screen) {
        this.screen = screen;
    }

    /**
     * Closes the history screen.
     */
    @Override
    public void onTouch(Object event, TouchPhase eventType) {
        // Only the END phase closes the screen, so a touch that never ends leaves it open.
        if (eventType == TouchPhase.END) {
            screen.close(true);
        }
    }
}
