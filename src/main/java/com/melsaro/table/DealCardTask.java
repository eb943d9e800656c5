/*
 * When run, sets community card index to its stored card id, clears its flipped flag, makes it
 * visible and plays the "NEW_CARD" sound.
 */
package com.melsaro.table;

import com.app.audio.SoundPlayer;

class DealCardTask implements Runnable {
  final PokerTable owner;
  private final int index;
  DealCardTask(PokerTable owner, int index) { this.owner = owner; this.index = index; }
  
        @Override
        public void run() {
    owner.communityCards[index].setFrame(owner.communityCardIds[index]);
    owner.communityCards[index].setFlipped(false);
    owner.communityCards[index].getRoot().setVisible(!false);
    SoundPlayer.playSound("strings/sound.plist", "NEW_CARD", !true);
}
    }
