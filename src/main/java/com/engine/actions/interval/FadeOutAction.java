package com.engine.actions.interval;

/** Fades the actor out, to no opacity. */
public class FadeOutAction extends FadeToAction {

	public static FadeOutAction fadeOut(float duration) {
		FadeOutAction fade = new FadeOutAction();
		fade.initWithOpacity(duration, 0);
		return fade;
	}

	@Override
	public FadeOutAction copy() {
		return fadeOut(duration);
	}
}
