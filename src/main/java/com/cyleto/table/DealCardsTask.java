package com.cyleto.table;

import com.app.audio.SoundPlayer;

/**
 * Plays the "CHIA_BAI" (deal cards) sound.
 */
class DealCardsTask implements Runnable {

	/** Reference to the owning table. */
	final SamTable table;

	/**
	 * Creates the task bound to the given table.
	 *
	 * @param table the owning {@link SamTable}
	 */
	DealCardsTask(SamTable table) {
		this.table = table;
	}

	/**
	 * Plays the card-dealing sound effect from the sounds plist.
	 */
	@Override
	public void run() {
		// Non-looping at volume 1, so each run plays the sound exactly once.
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "CHIA_BAI", false, 1);
	}
}
