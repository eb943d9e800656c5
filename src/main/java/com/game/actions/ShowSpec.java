package com.game.actions;

import com.app.action.Action;
import com.app.action.instant.ShowAction;

public final class ShowSpec extends ActionSpec {

	@Override
	public Action createAction()
	{
		return ShowAction.show();
	}

}
