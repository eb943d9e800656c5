/*
 * Relative rotation spec; its "time" and "r" values go to RotateBy.rotateBy.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.RotateBy;

public final class RotateBySpec extends ActionSpec {
	
	float duration;
	float deltaAngle;
	
	@Override
	public Callback createAction()
	{
		return RotateBy.rotateBy(duration, deltaAngle);
	}
}
