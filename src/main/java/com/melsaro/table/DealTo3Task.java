/*
 * When run, gives community card 3 its stored id, clears its flipped flag and plays the new-card
 * sound, leaving visibility unchanged.
 */
package com.melsaro.table;

import com.app.audio.SoundPlayer;

class DealTo3Task implements Runnable {
  final PokerTable owner;
  DealTo3Task(PokerTable owner) { this.owner = owner; }
  
        @Override
        public void run() {
    owner.communityCards[3].setFrame(owner.communityCardIds[3]);
    owner.communityCards[3].setFlipped(false);
    SoundPlayer.playSound("strings/sound.plist", "NEW_CARD", !true);
}
    }
