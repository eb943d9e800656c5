/*
 * Closes the settings screen by removing it from its parent when a touch ends, without showing any
 * other screen again.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class SettingsExitListener implements TextListener {
	final SettingsScreen screen;

	SettingsExitListener(SettingsScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		if (touch == TouchPhase.END) {
			screen.removeFromParent(true);
		}
	}
}
