/*
 * Runnable that shows the door actor it was built with, so revealing can be queued as a deferred
 * step.
 */
package com.game.ui.minigame.taixiu;

import com.app.ui.Actor;

class OpenTaiDoorTask implements Runnable {
    final TaiXiuScreen game;
    private final Actor door;

    OpenTaiDoorTask(TaiXiuScreen screen, Actor door) {
        this.game = screen;
        this.door = door;
    }

    @Override
    public void run() {
        this.door.setVisible(true);
    }
}
