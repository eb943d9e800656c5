package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.TintToAction;
import com.badlogic.gdx.graphics.Color;

public final class TintToSpec extends ActionSpec {

	float duration;	
	Color color;
	
	public TintToSpec() {
		this.color = new Color();
	}
	
	@Override
	public Action createAction()
	{
		return TintToAction.tintTo(duration, this.color);
	}

}
