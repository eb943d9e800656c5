/*
 * Runnable that plays the CHIA_BAI entry of strings/sound.plist at volume 1.0 when run.
 */
package com.melsaro.table;

import com.app.audio.SoundPlayer;

class PlayDealSoundTask implements Runnable {
   final PokerTable game;

   PlayDealSoundTask(PokerTable game) {
      this.game = game;
   }

   @Override
   public void run() {
      SoundPlayer.playSoundWithVolume("strings/sound.plist", "CHIA_BAI", false, 1.0F);
   }
}
