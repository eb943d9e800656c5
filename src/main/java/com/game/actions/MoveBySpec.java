/*
 * Relative move spec; createAction packs deltaX and deltaY into a Vector2 for MoveByAction.moveBy.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.MoveByAction;
import com.badlogic.gdx.math.Vector2;

public final class MoveBySpec extends ActionSpec {

	float duration;
	float deltaX;
	float deltaY;
	
	@Override
	public Callback createAction()
	{
		return MoveByAction.moveBy(this.duration, new Vector2(deltaX, deltaY));
	}
}
