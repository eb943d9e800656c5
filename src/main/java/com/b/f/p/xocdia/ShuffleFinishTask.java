/*
 * Ends the shake by replaying the table animation on bat and on dia with a 0.1 argument and
 * passing each to removeActor. It reaches the table through the animation's handler.
 */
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
        animation.handler.table.playAnimation(batView, 11, 7, false, null, 0.1f, null);
        animation.handler.table.removeActor(batView);
        animation.handler.table.playAnimation(diaView, 11, 7, false, null, 0.1f, null);
        animation.handler.table.removeActor(diaView);
    }
}
