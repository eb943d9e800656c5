package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.RepeatForeverAction;
import com.app.action.interval.WrappableAction;

public final class RepeatForeverSpec extends ActionSpec {

	ActionSpec action;
	

	@Override
	public Action createAction()
	{
		return RepeatForeverAction.repeatForever((WrappableAction)action.createAction());
	}
}
