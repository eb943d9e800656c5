/*
 * Callback run with the actor whose touch phase listeners fire.
 */
package com.app.scene;

import com.app.ui.Actor;

public interface ActorCallback
{
	void invoke(Actor actor);
}
