/*
 * Runs when the loading screen finishes and replaces it under the root screen with a new login
 * screen, then sets loader state 2.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;

class OpenGameRunnable implements Runnable {
	final RootScreen screen;

	OpenGameRunnable(RootScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		// Only the first LoadingScreen child is replaced, because the break stops the scan; if
		// none is found, nothing changes.
		for (int i = 0; i < screen.children.b; i++) {
			LoadingScreen loadingScreen = (LoadingScreen) TypeCaster.cast(LoadingScreen.class, (SceneNode) screen.children.a(i));
			if (loadingScreen != null) {
				SceneManager.release(loadingScreen.getGroup());
				loadingScreen.getGroup().remove();
				screen.removeChild(loadingScreen, true);
				LoginScreen showLogin = LoginScreen.create();
				screen.addChild(showLogin);
				screen.group.addActor(showLogin.getGroup());
				LoaderContext.setState(2);
				break;
			}
		}
	}
}
