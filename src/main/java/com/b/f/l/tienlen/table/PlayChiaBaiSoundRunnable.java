/*
 * Runnable that plays the CHIA_BAI entry of strings/sound.plist with flag false and volume 1.0.
 */
package com.b.f.l.tienlen.table;

import com.app.audio.SoundPlayer;

class PlayChiaBaiSoundRunnable implements Runnable {
	final CardTable table;

	PlayChiaBaiSoundRunnable(CardTable table) {
		this.table = table;
	}

	@Override
	public void run () {
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "CHIA_BAI", false, 1.0F);
	}
}
