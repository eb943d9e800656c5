/*
 * Tint spec; color starts as a new Color, so createAction gets a non-null color even when no color
 * attribute is given.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.TintToAction;
import com.badlogic.gdx.graphics.Color;

public final class TintToSpec extends ActionSpec {

	float duration;	
	Color color;
	
	public TintToSpec() {
		this.color = new Color();
	}
	
	@Override
	public Callback createAction()
	{
		return TintToAction.tintTo(duration, this.color);
	}

}
