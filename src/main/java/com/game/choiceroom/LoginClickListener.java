package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.game.actions.LoaderContext;

/** A button of LoginScreen: the login type it starts (0 account, 1 Facebook, 2 quick), or -1 for registration. */
class LoginClickListener implements TextListener {
	final LoginScreen screen;
	private final int loginType;

	LoginClickListener(LoginScreen screen, int loginType) {
		this.screen = screen;
		this.loginType = loginType;
	}

	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		if (touch != TouchPhase.END) return;
		if (loginType == 0) {
			LoginManager.getInstance().login(0, screen.getField("username").getText().trim(),
					screen.getField("password").getText().trim());
		} else if (loginType == 1) {
			LoginManager.getInstance().loginWithFacebook();
		} else if (loginType == 2) {
			LoginManager.getInstance().login(2, "", "");
		} else {
			RegisterScreen register = RegisterScreen.create();
			screen.addChild(register);
			screen.getGroup().getParent().addActor(register.getGroup());
			screen.getGroup().setVisible(false);
			LoaderContext.setState(2);
		}
	}
}
