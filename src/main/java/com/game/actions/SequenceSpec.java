package com.game.actions;

import com.app.action.Action;
import com.app.action.interval.SequenceAction;
import com.badlogic.gdx.utils.Array;

public final class SequenceSpec extends ActionSpec {

	Array<ActionSpec> actions = new Array<>();
	

	@Override
	public Action createAction()
	{
		Array<Action> seq = new Array<>();

		for(ActionSpec it : this.actions)
		{
			seq.a(it.createAction());
		}
		return SequenceAction.sequence(seq);
	}
}
