/*
 * Handles the "go_to_foreground" event by re-running setImage on the owner's last frame-buffer
 * path, forced and unqueued; it is ready only while the owner is active and hands arrays to
 * addResource.
 */
package com.app.scene;

import com.badlogic.gdx.utils.a_2;
import com.ui.events.NamedValue;
import com.ui.listeners.Plugin;

class ForegroundListener extends Plugin{
	 
	 final AsyncImage owner;
	   
	 ForegroundListener(AsyncImage owner, String eventId)
	 {
		   super(eventId);
		   this.owner = owner;
	 }
	   
	 @Override
	 public void apply(NamedValue event)
	 {
		  if(!owner.imagePath.isEmpty())
		  {
			  owner.setImage(owner.imagePath, true, false, null);
		  }
	 }

	 @Override
	 public void applyArray(a_2 violations)
	 {
		  owner.addResource(violations);
	 }
	   
	 @Override
	 public boolean isReady()
	 {
		  return owner.active;
	 }
}
