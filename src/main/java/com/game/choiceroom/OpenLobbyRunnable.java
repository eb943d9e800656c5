/*
 * Adds a new ChangePhoneDialog under the root screen, attaching both its node and its group, then
 * sets loader state 2.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;

class OpenLobbyRunnable implements Runnable {
	final RootScreen screen;

	OpenLobbyRunnable(RootScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		ChangePhoneDialog changePhone = ChangePhoneDialog.create();
		screen.addChild(changePhone);
		screen.group.addActor(changePhone.getGroup());
		LoaderContext.setState(2);
	}
}
