/*
 * Completion step for AvatarLoadCallback that fades the newly set avatar in over 0.1 seconds; it
 * does no null or active check, relying on the isActive check the callback made before setImage.
 */
package com.game.choiceroom;

import com.app.scene.AsyncImage;
import com.engine.actions.interval.FadeInAction;

class AvatarScaleRunnable implements Runnable 
{
	final AvatarLoadCallback callback;
	private final AsyncImage avatar;
	AvatarScaleRunnable(AvatarLoadCallback _callback,AsyncImage _avatar)
	{
		callback = _callback;
		avatar = _avatar;
	}
	
	@Override
	public void run() 
	{
		avatar.addAction(FadeInAction.fadeIn(0.1f));
	}
}
