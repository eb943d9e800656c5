package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.game.util.LinkOpener;

class PrivacyClickListener implements TextListener {
	final RegisterScreen screen;

	PrivacyClickListener(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		LinkOpener.openUrl("http://www.app.example/privatepolicy/policy_new.htm");
	}
}
