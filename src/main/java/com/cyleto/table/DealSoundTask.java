/*
 * A Runnable that plays the DEM_GIO sound once from the sound plist at full volume.
 */
package com.cyleto.table;

import com.app.audio.SoundPlayer;

/**
 * Plays the "DEM_GIO" sound.
 */
class DealSoundTask implements Runnable {
	final StartRoundListener table;

	DealSoundTask(StartRoundListener table) {
		this.table = table;
	}

	@Override
	public void run() {
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "DEM_GIO", false, 1.0f);
	}
}
