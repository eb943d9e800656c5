/*
 * Closes the register screen when a touch ends, first making the parent screen's group visible so
 * it is not left hidden.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class CancelClickListener implements TextListener {
	final RegisterScreen screen;

	CancelClickListener(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		if (touch == TouchPhase.END) {
			// show the parent screen again before closing this one
			screen.getParent().getGroup().setVisible(true);
			screen.removeFromParent(true);
		}
	}
}
