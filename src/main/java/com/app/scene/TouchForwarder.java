/*
 * Touch listener that hands every touch event and phase to its SceneActor's notifyListeners.
 */
package com.app.scene;

import com.a.i.widget.TouchListener;
import com.a.i.widget.TouchPhase;

class TouchForwarder implements TouchListener {

	final SceneActor owner;
	
	TouchForwarder(SceneActor owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onTouch(Object event, TouchPhase phase) 
	{
	    owner.notifyListeners(event, phase);
	}

}
