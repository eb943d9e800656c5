package com.game.choiceroom;

import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.badlogic.gdx.Preferences;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.actions.LoaderContext;
import com.game.scene.SceneNode;
import com.game.screens.data.UserCache;

/**
 * The login screen (xml/manageuser.xml, which LoadingScreen loads ahead): account login with the
 * fields "username" (filled with the account that RegisteredHandler remembers) and "password", quick
 * (guest) login, Facebook login through LoginManager, the way to RegisterScreen and, for a forgotten
 * password, LoginManager.requestChangePassInfo (the server's answer opens SmsPasswordDialog).
 */
public class LoginScreen extends SceneNode {
	private TextListener loginListener = new LoginClickListener(this, 0);
	private TextListener facebookListener = new LoginClickListener(this, 1);
	private TextListener quickLoginListener = new LoginClickListener(this, 2);
	private TextListener registerListener = new LoginClickListener(this, -1);
	private TextListener forgotPasswordListener = new LoginClickListener(this, 3);

	public static LoginScreen create() {
		LoginScreen screen = new LoginScreen();
		screen.isEnabled();
		return screen;
	}

	LoaderContext getContext() {
		return (LoaderContext) TypeCaster.cast(DataContainer.class, group).getProperty(0, LoaderContext.class);
	}

	DataActor getField(String id) {
		return (DataActor) TypeCaster.cast(DataActor.class, getContext().getActors().get(id));
	}

	@Override
	public boolean isEnabled() {
		super.isEnabled();
		setGroup(LoaderContext.load("xml/manageuser.xml", null, null));
		LoaderContext context = getContext();
		context.getButtons().get("login").setListener(loginListener);
		context.getButtons().get("facebook").setListener(facebookListener);
		context.getButtons().get("quick_login").setListener(quickLoginListener);
		context.getButtons().get("register").setListener(registerListener);
		context.getButtons().get("forgot_password").setListener(forgotPasswordListener);

		Preferences saved = UserCache.loginView;
		if (saved.getBoolean("remember", false)) {
			getField("username").setValue(saved.getString("account", ""));
			getField("password").setValue(saved.getString("password", ""));
		}
		return true;
	}

	@Override
	public void dispose() {
		super.dispose();
		SceneManager.release(group);
		group.remove();
		group = null;
	}
}
