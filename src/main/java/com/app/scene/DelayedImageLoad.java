/*
 * Scheduled task that renders one queued AsyncImage load once the shared queueDelay has run down,
 * then adds 0.75 to it and unschedules itself through the owner's "queued_set_image" key.
 */
package com.app.scene;

import com.ui.TaskCallback;

class DelayedImageLoad implements TaskCallback {

	final AsyncImage owner;
	private final String path;
	private final boolean forceSize;
	private final boolean stage;
	private final Runnable callable;
	
	DelayedImageLoad(AsyncImage owner, String path, boolean forceSize, boolean stage, Runnable callable)
	{
		this.owner = owner;
		this.path = path;
		this.forceSize = forceSize;
		this.stage = stage;
		this.callable = callable;
	}
	
	@Override
	public void act(float delta)
	{
		AsyncImage.queueDelay-=delta;
		if(AsyncImage.queueDelay <= 0.0f)
		{	
			owner.renderImage(path, forceSize, stage, callable);
			AsyncImage.queueDelay+=0.75f;
			owner.unscheduleByKey("queued_set_image");
			
		}
	}
}
