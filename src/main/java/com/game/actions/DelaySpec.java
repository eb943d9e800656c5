package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.DelayAction;

public final class DelaySpec extends ActionSpec {

	float duration;
	
	@Override
	public Action createAction()
	{
		return DelayAction.delay(this.duration);
	}

}
