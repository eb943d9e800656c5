/*
 * Fade-out spec; passes the parsed "time" value as the duration to FadeOutAction.fadeOut.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.FadeOutAction;

public final class FadeOutSpec extends ActionSpec {

	float duration;
	
	@Override
	public Callback createAction()
	{
		return FadeOutAction.fadeOut(this.duration);
	}

}
