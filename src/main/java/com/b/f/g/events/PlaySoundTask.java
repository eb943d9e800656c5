package com.b.f.g.events;

/**
 * PlaySoundTask - plays one of the table's sounds when its delay is over.
 */
class PlaySoundTask implements Runnable {

    final MauBinhTable scene;
    private final String sound;

    PlaySoundTask(MauBinhTable table, String sound) {
        this.scene = table;
        this.sound = sound;
    }

    @Override
    public void run() {
        scene.playSound(sound, 0.0f);
    }
}
