/*
 * Runnable that, when run, adds a 0.5-second MoveToAction taking the door actor to the stored
 * position.
 */
package com.game.ui.minigame.taixiu;

import com.badlogic.gdx.math.Vector2;
import com.engine.actions.interval.MoveToAction;
import com.app.ui.Actor;

class ScaleDoorTask implements Runnable {
    final TaiXiuScreen game;
    private final Actor door;
    private final Vector2 position;

    ScaleDoorTask(TaiXiuScreen screen, Actor door, Vector2 position) {
        this.game = screen;
        this.door = door;
        // The Vector2 reference is stored as given, so changing that vector before run changes the
        // target passed to moveTo.
        this.position = position;
    }

    @Override
    public void run() {
        this.door.addAction(MoveToAction.moveTo(0.5F, this.position));
    }
}
