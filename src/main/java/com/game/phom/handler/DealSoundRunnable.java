package com.game.phom.handler;

import com.app.audio.SoundPlayer;

/**
 * Plays the CHIA_BAI sound once for each card dealt to another seat, from that card's action
 * sequence.
 */
class DealSoundRunnable implements Runnable {
    final DealCardsHandler owner;    
    DealSoundRunnable(DealCardsHandler dealCardsHandler) {
        this.owner = dealCardsHandler;
    }
    
    @Override
    public void run() {
        SoundPlayer.playSoundWithVolume("strings/sound.plist", "CHIA_BAI", false, 1);
    }
}
