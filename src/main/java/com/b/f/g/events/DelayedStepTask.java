package com.b.f.g.events;

/**
 * DelayedStepTask - once the round's result starts, clears the names of the local player's branches.
 */
class DelayedStepTask implements Runnable {

    final MauBinhTable scene;

    DelayedStepTask(MauBinhTable table) {
        this.scene = table;
    }

    @Override
    public void run() {
        scene.tableMessage.removeSeatActor(2);
    }
}
