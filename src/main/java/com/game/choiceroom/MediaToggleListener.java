/*
 * Flips the global sound setting when a touch ends and shows the new state on the settings
 * checkbox.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class MediaToggleListener implements TextListener {
	final SettingsScreen screen;

	DualPanelScreen checkbox;
	public MediaToggleListener(SettingsScreen screen, DualPanelScreen checkbox) {
		this.screen = screen;
		this.checkbox = checkbox;
	}
	
	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		if (touch == TouchPhase.END) {
			com.app.audio.SoundPlayer.setEnabled(!com.app.audio.SoundPlayer.isEnabled());
			// The state is read back after setting it, so the checkbox follows SoundPlayer rather
			// than a locally flipped value.
			checkbox.setShowFirst(com.app.audio.SoundPlayer.isEnabled());
		}
	}
}
