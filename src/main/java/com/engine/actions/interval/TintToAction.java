/*
 * Blends the actor's red, green and blue from the colour read at start to a copy of the target
 * colour, always writing alpha 1.
 */
package com.engine.actions.interval;

import com.app.scene.animation.WrappableAction;
import com.badlogic.gdx.graphics.Color;

/** Takes the actor's colour (not its opacity) from what it is to a colour. */
public class TintToAction extends WrappableAction {
	protected Color color;
	protected Color startColor;

	public static TintToAction tintTo(float duration, Color color) {
		TintToAction tint = new TintToAction();
		tint.initWithDuration(duration);
		tint.color = new Color(color);
		return tint;
	}

	@Override
	protected void start() {
		startColor = actor.getColor();
	}

	@Override
	public void update(float percentage) {
		// Example: red 0.2 going to 1.0 at percentage 0.5 gives 0.6; any opacity the actor had
		// becomes 1.
		actor.setColor(new Color(startColor.r + (color.r - startColor.r) * percentage,
				startColor.g + (color.g - startColor.g) * percentage,
				startColor.b + (color.b - startColor.b) * percentage, 1));
	}

	@Override
	public TintToAction copy() {
		return tintTo(duration, color);
	}
}
