/*
 * Abstract base for action descriptions; each subclass builds its Callback in createAction.
 */
package com.game.actions;

import com.app.callbacks.Callback;

public abstract class ActionSpec 
{
	public abstract Callback createAction();
}
