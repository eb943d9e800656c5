package com.b.f.p.xocdia;

import com.app.ui.Actor;

class ShuffleFinishTask implements Runnable {

    final ShuffleAnimation animation;
    private final Actor batView;
    private final Actor diaView;

    ShuffleFinishTask(ShuffleAnimation animation, Actor batView, Actor diaView) {
        this.animation = animation;
        this.batView = batView;
        this.diaView = diaView;
    }

    @Override
    public void run() {
        animation.handler.table.placeItemAnimated(batView, 11, 7, false, null, 0.1f, null);
        animation.handler.table.removeItem(batView);
        animation.handler.table.placeItemAnimated(diaView, 11, 7, false, null, 0.1f, null);
        animation.handler.table.removeItem(diaView);
    }
}
