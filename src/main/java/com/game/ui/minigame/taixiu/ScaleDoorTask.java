package com.game.ui.minigame.taixiu;

import com.badlogic.gdx.math.j;
import com.engine.actions.interval.MoveToAction;
import com.app.ui.Actor;

class ScaleDoorTask implements Runnable {
    final TaiXiuScreen game;
    private final Actor door;
    private final j position;

    ScaleDoorTask(TaiXiuScreen screen, Actor door, j position) {
        this.game = screen;
        this.door = door;
        this.position = position;
    }

    @Override
    public void run() {
        this.door.addAction(MoveToAction.moveTo(0.5F, this.position));
    }
}
