package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.FadeToAction;

public final class FadeToSpec extends ActionSpec {

	float duration;
	int targetOpacity;
	
	@Override
	public Action createAction()
	{
		return FadeToAction.fadeTo(this.duration, this.targetOpacity);
	}
}
