/*
 * Plays the XOC_DIA_SHUFFLE sound once, queued near the start of each shake sequence.
 */
package com.b.f.p.xocdia;

import com.app.audio.SoundPlayer;

class ShuffleSoundTask implements Runnable {

    final ShuffleAnimation animation;

    ShuffleSoundTask(ShuffleAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        SoundPlayer.playOnce("strings/sound.plist", "XOC_DIA_SHUFFLE");
    }
}
