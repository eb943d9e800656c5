/*
 * Plays the XOC_DIA_OPEN_DISK sound once when the delayed finish-match sequence runs it.
 */
package com.b.f.p.xocdia;

import com.app.audio.SoundPlayer;

class OpenDiskSoundTask implements Runnable {

    final FinishMatchHandler handler;

    OpenDiskSoundTask(FinishMatchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        SoundPlayer.playOnce("strings/sound.plist", "XOC_DIA_OPEN_DISK");
    }
}
