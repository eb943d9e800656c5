/*
 * Animates opacity in 0 to 255 units: start records the actor's current alpha, and each update
 * sets the rounded linear blend between that alpha and the target.
 */
package com.engine.actions.interval;

import com.app.scene.animation.WrappableAction;

/** Takes the actor's opacity (0 to 255) from where it is to a target. */
public class FadeToAction extends WrappableAction {
	protected int opacity;
	protected int startOpacity;

	public static FadeToAction fadeTo(float duration, int opacity) {
		FadeToAction fade = new FadeToAction();
		fade.initWithOpacity(duration, opacity);
		return fade;
	}

	public boolean initWithOpacity(float duration, int opacity) {
		this.opacity = opacity;
		return initWithDuration(duration);
	}

	@Override
	protected void start() {
		startOpacity = actor.getAlphaInt();
	}

	@Override
	public void update(float percentage) {
		// Example: from 200 to 0 at percentage 0.25 gives round(200 - 50) = 150.
		actor.setColorAlpha(Math.round(startOpacity + (opacity - startOpacity) * percentage));
	}

	@Override
	public FadeToAction copy() {
		return fadeTo(duration, opacity);
	}
}
