package com.game.ui.minigame.taixiu;

import com.a.i.widget.TouchPhase;
import com.a.i.widget.TouchListener;

/**
 * Opens the info screen in guide mode.
 */
class RefreshHistoryListener implements TouchListener {

    /** Reference to the owning screen for scene navigation. */
    final TaiXiuScreen screen;

    /**
     * Creates the listener bound to the given screen.
     *
     * @param screen the owning {@link TaiXiuScreen}
     */
    RefreshHistoryListener(TaiXiuScreen screen) {
        this.screen = screen;
    }

    /**
     * Shows a new TaiXiuHistoryScreen with the guide layout.
     */
    @Override
    public void onTouch(Object event, TouchPhase eventType) {
        if (eventType == TouchPhase.END) {
            // The false argument selects the guide layout. No request is sent, because the help
            // text comes from taixiuhelp.plist.
            TaiXiuHistoryScreen historyScreen = TaiXiuHistoryScreen.create(false);
            screen.addChild(historyScreen);
            screen.getActor().addChild(historyScreen.getActor());
        }
    }
}
