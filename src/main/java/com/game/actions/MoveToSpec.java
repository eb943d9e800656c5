package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.MoveAction;
import com.badlogic.gdx.math.Vector2;

public final class MoveToSpec extends ActionSpec {
	float duration;
	float targetX;
	float targetY;
	
	@Override
	public Action createAction()
	{
		return MoveAction.moveTo(this.duration, new Vector2(targetX, targetY));
	}

}
