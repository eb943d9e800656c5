/*
 * Fade-in spec; passes its "time" attribute value to FadeInAction.fadeIn.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.FadeInAction;

public final class FadeInSpec extends ActionSpec {
	float duration;

	@Override
	public Callback createAction() {
		return FadeInAction.fadeIn(duration);
	}

}
