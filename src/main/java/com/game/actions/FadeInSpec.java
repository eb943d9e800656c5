package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.FadeInAction;

public final class FadeInSpec extends ActionSpec {
	float duration;

	@Override
	public Action createAction() {
		return FadeInAction.fadeIn(duration);
	}

}
