/*
 * Runnable that hides the door actor it was built with, so hiding can be queued as a deferred
 * step.
 */
package com.game.ui.minigame.taixiu;

import com.app.ui.Actor;

class CloseXiuDoorTask implements Runnable {
    final TaiXiuScreen game;
    private final Actor door;

    CloseXiuDoorTask(TaiXiuScreen screen, Actor door) {
        this.game = screen;
        this.door = door;
    }

    @Override
    public void run() {
        this.door.setVisible(false);
    }
}
