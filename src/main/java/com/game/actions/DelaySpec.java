/*
 * Delay spec; passes the parsed "time" value to DelayAction.delay.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;

public final class DelaySpec extends ActionSpec {

	float duration;
	
	@Override
	public Callback createAction()
	{
		return DelayAction.delay(this.duration);
	}

}
