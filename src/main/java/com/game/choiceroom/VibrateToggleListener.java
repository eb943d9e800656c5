/*
 * Flips the vibrate preference in NotificationSettings when a touch ends and shows the stored
 * result on the vibrate checkbox.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.NotificationSettings;

class VibrateToggleListener implements TextListener {
	final SettingsScreen screen;
	DualPanelScreen checkbox;

	public VibrateToggleListener(SettingsScreen screen, DualPanelScreen checkbox) {
		this.screen = screen;
		this.checkbox = checkbox;
	}
	
	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		if (touch == TouchPhase.END) {
			NotificationSettings.getInstance().setVibrate(!NotificationSettings.getInstance().isVibrate());
			// Reading the value back after the write keeps the checkbox matching what is stored.
			checkbox.setShowFirst(NotificationSettings.getInstance().isVibrate());
		}
	}
}
