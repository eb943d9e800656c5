package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

/**
 * Invite touch callback. Goto invite screen.
 */
class InviteTouchListener implements TextListener {
	
	// The outer panel
	final InGamePanel panel;
	
	/**
	 * Default constructor
	 * @param panel the outer object
	 */
	InviteTouchListener(final InGamePanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Touch handler 
	 */
	@Override
    public void onEvent(Object emitter, TouchPhase phase) {
	    if (phase == TouchPhase.END) {
	    	// Each accepted tap builds a new invite screen tied to the panel's timestamp. It is
	    	// added as a child node and as an actor in the panel's group.
	    	final InviteScreen screen = InviteScreen.create();
	        screen.setTimestamp(panel.timestamp);
	        panel.addChild(screen);
        	panel.group.addActor(screen.getGroup());
	    }
	}

}
