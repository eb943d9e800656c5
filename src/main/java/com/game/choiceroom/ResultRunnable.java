/*
 * Acts on a login result once the scheduler runs it; only a "success" message with a non-empty
 * cached account has any effect. It tracks an event for the cached login type and replaces the
 * first login or loading screen under the root with a new lobby screen. It then sets loader state
 * 4 and tracks StartGameEvent.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.game.screens.data.UserCache;
import com.game.net.StartGameEvent;
import com.game.net.UserLoginEvent;
import com.game.net.FacebookLoginEvent;
import com.game.net.QuickLoginEvent;
import com.game.net.EventTracker;

class ResultRunnable implements Runnable {
	final ResultListener listener;
	private final String message;

	ResultRunnable(ResultListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}

	@Override
	public void run() {
		if (message.equals("success") && !UserCache.userData.account.isEmpty()) {
			boolean removeLoading = false;
			// track the login type
			switch(UserCache.userData.loginType) {
				case 2:
					EventTracker.trackEvent(new QuickLoginEvent());
					break;
				case 0:
					EventTracker.trackEvent(new UserLoginEvent());
					break;
				case 1:
					EventTracker.trackEvent(new FacebookLoginEvent());
					break;
				// Login types other than 0, 1 and 2 are not tracked, but they still go on to the
				// screen swap.
				default:
					break;
			}
			
			for (int i = 0; i < listener.screen.children.b; i++) {
				LoginScreen showLogin = (LoginScreen) TypeCaster.cast(LoginScreen.class, (SceneNode) listener.screen.children.a(i));
				LoadingScreen loadingScreen = (LoadingScreen) TypeCaster.cast(LoadingScreen.class, (SceneNode) listener.screen.children.a(i));
				// The first child that is either a LoginScreen or a LoadingScreen is released,
				// detached and removed; if there is none, removeLoading stays false and no lobby
				// is created.
				if (showLogin != null || loadingScreen != null) {
					SceneManager.release(((SceneNode)listener.screen.children.a(i)).getGroup());
					((SceneNode)listener.screen.children.a(i)).getGroup().remove();
					listener.screen.removeChild((SceneNode)listener.screen.children.a(i), true);
					removeLoading = true;
					break;
				}
			}
			if (removeLoading) {
				LobbyScreen2 showLobby = LobbyScreen2.create();
				listener.screen.addChild(showLobby);
				listener.screen.group.addActor(showLobby.getGroup());
				LoaderContext.setState(4);
				EventTracker.trackEvent(new StartGameEvent());
			}
		}
	}
}
