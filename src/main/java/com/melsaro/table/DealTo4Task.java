/*
 * When run, gives community card 4 its stored id, clears its flipped flag and plays the new-card
 * sound, leaving visibility unchanged.
 */
package com.melsaro.table;

import com.app.audio.SoundPlayer;

class DealTo4Task implements Runnable {
  final PokerTable owner;
  DealTo4Task(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void run() {
    owner.communityCards[4].setFrame(owner.communityCardIds[4]);
    owner.communityCards[4].setFlipped(false);
    SoundPlayer.playSound("strings/sound.plist", "NEW_CARD", !true);
}
    }
