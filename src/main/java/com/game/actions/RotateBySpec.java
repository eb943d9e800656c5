package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.RotateBy;

public final class RotateBySpec extends ActionSpec {
	
	float duration;
	float deltaAngle;
	
	@Override
	public Action createAction()
	{
		return RotateBy.rotateBy(duration, deltaAngle);
	}
}
