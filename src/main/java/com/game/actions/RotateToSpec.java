package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.RotateToAction;

public final class RotateToSpec extends ActionSpec {
	
	float duration;
	float angle;

	@Override
	public Action createAction()
	{
		return RotateToAction.rotateTo(duration, angle);
	}
}
