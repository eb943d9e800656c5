/*
 * Runnable handed to an avatar image load that fades the image in over 0.1 seconds, but only if
 * the avatar is non-null and still active when it runs.
 */
package com.game.choiceroom;

import com.app.scene.AsyncImage;
import com.engine.actions.interval.FadeInAction;

class AvatarDefaultRunnable implements Runnable
{
	final RichListPopup popup;
	private final AsyncImage avatar;
	AvatarDefaultRunnable(RichListPopup _popup,AsyncImage _avatar)
	{
		popup = _popup;
		avatar = _avatar;
	}
	
	@Override
	public void run() 
	{
		if(avatar != null && avatar.isActive())
			avatar.addAction(FadeInAction.fadeIn(0.1f));
	}
}
