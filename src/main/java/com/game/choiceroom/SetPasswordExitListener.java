/*
 * Hides the set-password box when a touch ends; the screen stays attached, so showPasswordBox can
 * open it again.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class SetPasswordExitListener implements TextListener {
	final SetPasswordScreen screen;

	SetPasswordExitListener(SetPasswordScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		if (touch == TouchPhase.END) {
			screen.group.setVisible(false);
		}
	}
}
