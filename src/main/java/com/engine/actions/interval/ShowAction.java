/*
 * An instant action whose update, at any percentage, makes the actor visible; copy gives a fresh
 * one.
 */
package com.engine.actions.interval;

import com.app.callbacks.Callback;

/** Shows the actor at once. */
public class ShowAction extends Callback {

	public static ShowAction show() {
		return new ShowAction();
	}

	@Override
	public void update(float percentage) {
		actor.setVisible(true);
	}

	@Override
	public ShowAction copy() {
		return show();
	}
}
