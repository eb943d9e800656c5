/*
 * Opens the privacy policy page in the system browser through libGDX's Gdx.net.openURI.
 */
package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.badlogic.gdx.Gdx;

class PrivacyClickListener implements TextListener {
	final RegisterScreen screen;

	PrivacyClickListener(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		// It opens on every event it receives, whatever the touch phase.
		Gdx.net.openURI("http://www.app.example/privatepolicy/policy_new.htm");
	}
}
