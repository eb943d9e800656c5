/*
 * Fade-to spec; passes its "time" value and its integer "to" opacity to FadeToAction.fadeTo.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.FadeToAction;

public final class FadeToSpec extends ActionSpec {

	float duration;
	int targetOpacity;
	
	@Override
	public Callback createAction()
	{
		return FadeToAction.fadeTo(this.duration, this.targetOpacity);
	}
}
