/*
 * Plays the CHIA_BAI sound from strings/sound.plist at volume 1.0 when run. It does not use its
 * table.
 */
package com.game.screens.lieng;

import com.app.audio.SoundPlayer;

class PlayChiaBaiSoundRunnable implements Runnable {
	final LiengTable owner;

	PlayChiaBaiSoundRunnable(LiengTable table) {
		owner = table;
	}

	@Override
	public void run() {
		SoundPlayer.play("strings/sound.plist", "CHIA_BAI", false, 1.0F);
	}
}
