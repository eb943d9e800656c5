/*
 * Runnable that plays the DEM_GIO sound at volume 1.0; GameStartHandler2 queues it once per
 * countdown second.
 */
package com.b.f.l.tienlen.table;

import com.app.audio.SoundPlayer;

class PlayDemGioSoundRunnable implements Runnable {
	final GameStartHandler2 handler;

	PlayDemGioSoundRunnable(GameStartHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void run () {
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "DEM_GIO", false, 1.0F);
	}
}
