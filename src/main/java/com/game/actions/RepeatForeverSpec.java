/*
 * Wraps the single child spec's action; the child must be set and its Callback must be a
 * WrappableAction, or the call or cast throws.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.app.scene.animation.WrappableAction;
import com.engine.actions.interval.RepeatForeverAction;

public final class RepeatForeverSpec extends ActionSpec {

	ActionSpec action;
	

	@Override
	public Callback createAction()
	{
		return RepeatForeverAction.repeatForever((WrappableAction)action.createAction());
	}
}
