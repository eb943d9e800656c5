/*
 * Runnable that, when run, plays the CHIA_BAI entry of strings/sound.plist through SoundPlayer.
 */
package com.game.table.control;

import com.app.audio.SoundPlayer;

class DealSoundTask implements Runnable {
  final PokerTable board;

  DealSoundTask(PokerTable pokerTable) {
    this.board = pokerTable;
  }

  @Override
  public void run() {
    SoundPlayer.playSound("strings/sound.plist", "CHIA_BAI", false);
  }
}
