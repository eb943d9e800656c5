/*
 * Flips a DualPanelScreen between its two panels each time a touch ends on its button.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ToggleListener implements TextListener {
	final DualPanelScreen screen;
	
	ToggleListener(DualPanelScreen screen) {
		this.screen = screen;
	}
	
	@Override
    public void onEvent(Object sender, TouchPhase phase) {
    	if (phase == TouchPhase.END) {
    		// Going through setShowFirst, rather than writing the field, also updates both panels'
    		// visibility.
    		screen.setShowFirst( !screen.showFirst );
    	}
	}
}
