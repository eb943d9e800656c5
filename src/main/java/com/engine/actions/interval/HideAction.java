/*
 * An instant action whose update, at any percentage, makes the actor invisible; copy gives a fresh
 * one.
 */
package com.engine.actions.interval;

import com.app.callbacks.Callback;

/** Hides the actor at once. */
public class HideAction extends Callback {

	public static HideAction hide() {
		return new HideAction();
	}

	@Override
	public void update(float percentage) {
		actor.setVisible(false);
	}

	@Override
	public HideAction copy() {
		return hide();
	}
}
