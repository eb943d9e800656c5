/*
 * Plays the CHIA_BAI sound from strings/sound.plist when run as a deferred task.
 */
package com.seldarel.table;

import com.app.audio.SoundPlayer;

class PlayDealSoundTask implements Runnable {

	final SeldarelTable table;
	
	PlayDealSoundTask(SeldarelTable table) {
		this.table = table;
	}
	
	@Override
	public void run() {
		SoundPlayer.playSound("strings/sound.plist", "CHIA_BAI", false);
	}
}
