/*
 * Toggles the notification preference in NotificationSettings when a touch ends and mirrors the
 * stored value on the checkbox passed in by the settings screen.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.b.model.NotificationSettings;

class NotificationToggleListener implements TextListener {
	final SettingsScreen screen;

	DualPanelScreen checkbox;
	
	public NotificationToggleListener(SettingsScreen screen, DualPanelScreen checkbox) {
		this.screen = screen;
		this.checkbox = checkbox;
	}

	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		if (touch == TouchPhase.END) {
			NotificationSettings.getInstance().setNotification(!NotificationSettings.getInstance().isNotification());
			// Reading the setting back after writing it keeps the checkbox in step with what
			// NotificationSettings holds.
			checkbox.setShowFirst(NotificationSettings.getInstance().isNotification());			
		}
	}
}
