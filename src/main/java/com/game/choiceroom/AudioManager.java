package com.game.choiceroom;

import com.app.audio.SoundPlayer;

/** The buttons' click sound (CloseListener2), played through SoundPlayer as the other sounds are. */
public class AudioManager {
	private static AudioManager instance;

	public static AudioManager getInstance() {
		if (instance == null) {
			instance = new AudioManager();
		}
		return instance;
	}

	public void playClickButton() {
		SoundPlayer.playOnce("strings/sound.plist", "CLICK");
	}
}
