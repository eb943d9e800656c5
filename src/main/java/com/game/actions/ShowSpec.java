/*
 * Show spec with no attributes; each createAction call returns ShowAction.show().
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.ShowAction;

public final class ShowSpec extends ActionSpec {

	@Override
	public Callback createAction()
	{
		return ShowAction.show();
	}

}
