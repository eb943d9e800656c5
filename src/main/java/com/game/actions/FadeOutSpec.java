package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.FadeOutAction;

public final class FadeOutSpec extends ActionSpec {

	float duration;
	
	@Override
	public Action createAction()
	{
		return FadeOutAction.fadeOut(this.duration);
	}

}
