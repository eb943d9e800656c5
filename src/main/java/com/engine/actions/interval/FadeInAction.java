package com.engine.actions.interval;

/** Fades the actor in, to full opacity. */
public class FadeInAction extends FadeToAction {

	public static FadeInAction fadeIn(float duration) {
		FadeInAction fade = new FadeInAction();
		fade.initWithOpacity(duration, 255);
		return fade;
	}

	@Override
	public FadeInAction copy() {
		return fadeIn(duration);
	}
}
