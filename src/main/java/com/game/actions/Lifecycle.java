/*
 * Declares two hooks, onStart and onEnd, that take the same node type.
 */
package com.game.actions;

import com.badlogic.gdx.utils.ca;

public interface Lifecycle
{
	public void onStart(ca node);	
	public void onEnd(ca node);	
}
