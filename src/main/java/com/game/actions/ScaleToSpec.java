/*
 * Absolute scale spec; its "time", "x" and "y" values go to ScaleToAction.scaleTo as duration and
 * target scales.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.ScaleToAction;

public final class ScaleToSpec extends ActionSpec {

	
	float duration;
	float scaleX;
	float scaleY;

	@Override
	public Callback createAction()
	{
		return ScaleToAction.scaleTo(duration, scaleX, scaleY);
	}
}
