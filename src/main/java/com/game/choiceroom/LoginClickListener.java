package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;
import com.b.model.AssetLoader;
import com.game.actions.LoaderContext;

/**
 * A button of LoginScreen: the login type it starts (0 account, refused with a message while a field is empty,
 * 1 Facebook, 2 quick), 3 for a forgotten password (the SMS that changes it), or -1 for registration.
 */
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
			String account = screen.getField("username").getText().trim();
			String password = screen.getField("password").getText().trim();
			if (account.isEmpty() || password.isEmpty()) {
				ToastPopup.getInstance().showText(AssetLoader.loadPlistFile("strings/register.plist").getString("EMPTY_ALL"), 2.0f);
			} else {
				LoginManager.getInstance().login(0, account, password);
			}
		} else if (loginType == 3) {
			LoginManager.getInstance().requestChangePassInfo();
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
