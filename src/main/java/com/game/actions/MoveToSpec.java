/*
 * Absolute move spec; createAction packs targetX and targetY into a Vector2 for
 * MoveToAction.moveTo.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.MoveToAction;
import com.badlogic.gdx.math.Vector2;

public final class MoveToSpec extends ActionSpec {
	float duration;
	float targetX;
	float targetY;
	
	@Override
	public Callback createAction()
	{
		return MoveToAction.moveTo(this.duration, new Vector2(targetX, targetY));
	}

}
