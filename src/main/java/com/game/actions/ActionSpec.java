package com.game.actions;

import com.app.action.Action;

public abstract class ActionSpec 
{
	public abstract Action createAction();
}
