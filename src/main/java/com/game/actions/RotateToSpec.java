/*
 * Absolute rotation spec; its "time" and "r" values go to RotateToAction.rotateTo.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.RotateToAction;

public final class RotateToSpec extends ActionSpec {
	
	float duration;
	float angle;

	@Override
	public Callback createAction()
	{
		return RotateToAction.rotateTo(duration, angle);
	}
}
