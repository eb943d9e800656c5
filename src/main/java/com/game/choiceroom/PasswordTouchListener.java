package com.game.choiceroom;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

/**
 * Password touch listener. Submits the password or shows the password box.
 */
class PasswordTouchListener implements TextListener {
	// The outer panel
	final InGamePanel panel;
    
	/**
	 * Default constructor
	 * @param panel the outer object
	 */
	PasswordTouchListener(final InGamePanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Touch handler 
	 */
	@Override
    public void onEvent(Object emitter, TouchPhase phase) {
    	if (phase == TouchPhase.END) {
    		// sidePanel.password must not be null. A stored password is submitted directly; an
    		// empty one opens the box instead.
    		if (!panel.sidePanel.password.isEmpty()) {
    			panel.sidePanel.submitPassword();
    		} else {
                panel.sidePanel.showPasswordBox();
    		}
    	}
	}
}
