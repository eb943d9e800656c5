/*
 * Hide spec with no attributes; each createAction call returns HideAction.hide().
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.HideAction;

public final class HideSpec extends ActionSpec {

	@Override
	public Callback createAction()
	{
		return HideAction.hide();
	}

}
