package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.ScaleByAction;

public final class ScaleBySpec extends ActionSpec {

	
	float duration;
	float deltaScaleX;
	float deltaScaleY;

	@Override
	public Action createAction()
	{
		return ScaleByAction.scaleBy(duration, deltaScaleX, deltaScaleY);
	}
}
