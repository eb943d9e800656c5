/*
 * Receives the outcome of a remote avatar download and, on success, puts the downloaded file into
 * the avatar if it is still active; on failure nothing changes.
 */
package com.game.choiceroom;

import com.app.scene.AsyncImage;
import com.game.net.ImageListener;

class AvatarLoadCallback implements ImageListener
{
	final RichListPopup popup;
	private final AsyncImage avatar;
	AvatarLoadCallback(RichListPopup popup,AsyncImage _avatar)
	{
		this.popup = popup;
		avatar = _avatar;
	}
	
	@Override
	public void onResult(boolean flag, String path)
	{
		if(flag)
		{
			if(avatar.isActive())
			{
				// Alpha is zeroed before setImage so that the fade-in run by AvatarScaleRunnable
				// starts from invisible.
				avatar.setColorAlpha(0);
				avatar.setImage(path, true, true, new AvatarScaleRunnable(this,avatar));
			}
		}
	}
}
