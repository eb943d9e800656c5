package com.game.choiceroom;

import com.app.scene.AsyncImage;
import com.game.download.DownloadCallback;

class AvatarLoadCallback implements DownloadCallback
{
	final RichListPopup popup;
	private final AsyncImage avatar;
	AvatarLoadCallback(RichListPopup popup,AsyncImage _avatar)
	{
		this.popup = popup;
		avatar = _avatar;
	}
	
	@Override
	public void onDownloaded(boolean flag, String path)
	{
		if(flag)
		{
			if(avatar.isActive())
			{
				avatar.setColorAlpha(0);
				avatar.setImage(path, true, true, new AvatarScaleRunnable(this,avatar));
			}
		}
	}
}
