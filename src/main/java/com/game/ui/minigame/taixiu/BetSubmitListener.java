package com.game.ui.minigame.taixiu;

import com.a.i.widget.TouchPhase;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.a.i.widget.TextField;
import com.a.i.widget.TouchListener;

/**
 * Handles bet submission: reads the typed amount if needed and sends the bet request.
 */
class BetSubmitListener implements TouchListener {

    /** Reference to the owning screen for state and network access. */
    final TaiXiuScreen screen;

    /**
     * Creates the listener bound to the given screen.
     *
     * @param screen the owning {@link TaiXiuScreen}
     */
    BetSubmitListener(TaiXiuScreen screen) {
        this.screen = screen;
    }

    /**
     * Sends a "taixiu.bet" request with the current bet amount, or with the amount typed
     * into the active field, then resets the bet state and fields.
     */
    @Override
    public void onTouch(Object event, TouchPhase eventType) {
        if (eventType == TouchPhase.END) {
            // A positive betTotal is sent as it is. The typed text is read only when betTotal is
            // zero or less.
            if (screen.betTotal > 0) {

				RoomInfoRequest req = new RoomInfoRequest();
                req.info.putLong("money", Long.valueOf(screen.betTotal));
                // type 1 is sent for tài and 0 for xỉu.
                req.info.putInt("type", Integer.valueOf(screen.isTaiBet ? 1 : 0));
                req.name = "taixiu.bet";
                req.isReady = true;
                screen.send(req);
			} else {

				if (screen.isTaiBet) {
                    String inputText = ((TextField) screen.notifyView.getNodes().get("datTai")).getText().trim();
                    try {
                        // Empty, non-numeric or out-of-int-range text throws and becomes 0. A
                        // negative number parses but then fails the > 0 check, so neither case
                        // sends anything.
                        screen.betTotal = Integer.parseInt(inputText);
                    } catch (Exception e) {
                        screen.betTotal = 0;
                    }
                } else {
                    String inputText = ((TextField) screen.notifyView.getNodes().get("datXiu")).getText().trim();
                    try {
                        screen.betTotal = Integer.parseInt(inputText);
                    } catch (Exception e) {
                        screen.betTotal = 0;
                    }
                }
                // Only a positive parsed amount produces a request.
                if (screen.betTotal > 0) {
					RoomInfoRequest req = new RoomInfoRequest();
                    req.info.putLong("money", Long.valueOf(screen.betTotal));
                    req.info.putInt("type", Integer.valueOf(screen.isTaiBet ? 1 : 0));
                    req.name = "taixiu.bet";
                    req.isReady = true;
                    screen.send(req);
				}
			}
			// This reset runs whether or not a request was sent, so a failed parse also clears the
			// fields and disables the buttons.
			screen.betTotal = 0L;
            screen.inputActive = false;
            TextField datTai = (TextField) screen.notifyView.getNodes().get("datTai");
            TextField datXiu = (TextField) screen.notifyView.getNodes().get("datXiu");
            datTai.setText(AssetLoader.loadPlistFile("strings/tienlen.plist")
                    .getString("DAT_TAI"));
            datXiu.setText(AssetLoader.loadPlistFile("strings/tienlen.plist")
                    .getString("DAT_XIU"));
            // The buttons stay disabled until BetPhaseEndListener enables them again.
            screen.setBetButtonsEnabled(false);
        }
    }
}
