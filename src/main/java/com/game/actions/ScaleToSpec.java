package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.ScaleToAction;

public final class ScaleToSpec extends ActionSpec {

	
	float duration;
	float scaleX;
	float scaleY;

	@Override
	public Action createAction()
	{
		return ScaleToAction.scaleTo(duration, scaleX, scaleY);
	}
}
