/*
 * Forwards each login result to the stage scheduler as a ResultRunnable instead of acting inside
 * the callback.
 */
package com.game.choiceroom;

import com.app.core.GameApp;

class ResultListener implements ResultCallback {
	final RootScreen screen;

	ResultListener(RootScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(String message) {
		GameApp.getStage().getScheduler().post(new ResultRunnable(this, message));
	}
}
