package com.game.actions;

import com.app.action.Action;
import com.app.action.instant.HideAction;

public final class HideSpec extends ActionSpec {

	@Override
	public Action createAction()
	{
		return HideAction.hide();
	}

}
