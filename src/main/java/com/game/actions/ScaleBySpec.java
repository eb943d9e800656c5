/*
 * Relative scale spec; its "time", "x" and "y" values go to ScaleByAction.scaleBy as duration and
 * per-axis scale deltas.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.ScaleByAction;

public final class ScaleBySpec extends ActionSpec {

	
	float duration;
	float deltaScaleX;
	float deltaScaleY;

	@Override
	public Callback createAction()
	{
		return ScaleByAction.scaleBy(duration, deltaScaleX, deltaScaleY);
	}
}
