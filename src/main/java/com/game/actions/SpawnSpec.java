/*
 * Container spec that builds each child's Callback in list order and hands them all to
 * SpawnAction.spawn; with no children the array is empty.
 */
package com.game.actions;

import com.app.callbacks.Callback;
import com.engine.actions.interval.SpawnAction;
import com.badlogic.gdx.utils.Array;

public final class SpawnSpec extends ActionSpec 
{

	Array<ActionSpec> actions = new Array<>();
	
	@Override
	public Callback createAction()
	{
		Array<Callback> seq = new Array<>();

		for(ActionSpec it : this.actions)
		{
			seq.a(it.createAction());
		}
		return SpawnAction.spawn(seq);
	}
	
}
