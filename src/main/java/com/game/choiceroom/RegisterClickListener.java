/*
 * Validates the register form when a touch ends and, if the entries pass, starts registration
 * through LoginManager. The three fields are looked up by name among the loader context's actors
 * and trimmed. They are then checked in a fixed order, so only the first failing rule is toasted.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.b.model.AssetLoader;
import com.game.net.NetworkMonitor;
import com.game.net.NetworkType;

class RegisterClickListener implements TextListener {
	final RegisterScreen screen;

	RegisterClickListener(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		if (touch == TouchPhase.END) {
			DataContainer groupData = (DataContainer) TypeCaster.cast(DataContainer.class, screen.group);
			LoaderContext context = (LoaderContext) groupData.getProperty(0, LoaderContext.class);
			DataActor accountEdit = (DataActor) TypeCaster.cast(DataActor.class, context.getActors().get("username"));
			DataActor passwordEdit = (DataActor) TypeCaster.cast(DataActor.class, context.getActors().get("password"));
			DataActor repasswordEdit = (DataActor) TypeCaster.cast(DataActor.class, context.getActors().get("repassword"));
			String account = accountEdit.getText().trim();
			String password = passwordEdit.getText().trim();
			String repassword = repasswordEdit.getText().trim();

			// Order matters: an empty account with a non-empty password, such as "" and "abc",
			// reaches WRONG_ACCOUNT, while "bob" with an empty password reaches WRONG_PASSWORD.
			if (account.isEmpty() && password.isEmpty()) {
				ToastPopup.getInstance().showText(
						AssetLoader.loadPlistFile("strings/register.plist").getString("EMPTY_ALL"),
						2.0f);
			} else if (account.isEmpty()) {
				ToastPopup.getInstance().showText(
						AssetLoader
						.loadPlistFile("strings/register.plist")
						.getString("WRONG_ACCOUNT"), 2.0f);
			} else if (password.isEmpty()
					|| password.compareTo(repassword) != 0) {
				// Reached when the password is empty or differs from the repeat field; compareTo
				// is non-zero for any difference, including case.
				ToastPopup.getInstance().showText(
						AssetLoader
						.loadPlistFile("strings/register.plist")
						.getString("WRONG_PASSWORD"), 2.0f);
			} else {
				// The connecting animation is shown only when some network is present, but
				// register is called either way.
				if (NetworkMonitor.getNetworkType() != NetworkType._NONE) {
					screen.setConnecting(true);
				}
				LoginManager manager = LoginManager.getInstance();
				manager.register(account, password);
			}
		}
	}
}
