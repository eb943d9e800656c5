/*
 * Plays the DEM_GIO sound from strings/sound.plist when run as a deferred task.
 */
package com.seldarel.table;

import com.app.audio.SoundPlayer;

class PlayCountSoundTask implements Runnable {
	
	final SeldarelTable table;
	
	PlayCountSoundTask(SeldarelTable table) {
		this.table = table;
	}
	
	@Override
	public void run() {
		SoundPlayer.playSound("strings/sound.plist", "DEM_GIO", false);
	}
}
