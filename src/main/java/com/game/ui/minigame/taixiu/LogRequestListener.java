package com.game.ui.minigame.taixiu;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.a.i.widget.TouchListener;

/**
 * Handles the history button click: opens the TaiXiuHistoryScreen and requests fresh data.
 */
class LogRequestListener implements TouchListener {

    /** Reference to the owning screen for scene navigation and network calls. */
    final TaiXiuScreen screen;

    /**
     * Creates the listener bound to the given screen.
     *
     * @param screen the owning {@link TaiXiuScreen}
     */
    LogRequestListener(TaiXiuScreen screen) {
        this.screen = screen;
    }

    /**
     * Opens the history screen and sends a "lobby.get_log_taixiu" request.
     */
    @Override
    public void onTouch(Object event, TouchPhase eventType) {
        if (eventType == TouchPhase.END) {
            // show the history screen
            TaiXiuHistoryScreen historyScreen = TaiXiuHistoryScreen.create(true);
            screen.addChild(historyScreen);
            screen.getActor().addChild(historyScreen.getActor());

            // ask the server for the history log
            RoomInfoRequest req = new RoomInfoRequest();
            // The history screen accepts the reply under the bare name "get_log_taixiu", without
            // the "lobby." prefix used here.
            req.name = "lobby.get_log_taixiu";
            req.isReady = false;
            screen.send(req);
        }
    }
}
