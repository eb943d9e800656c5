/*
 * Closes the summary screen when its exit control is released, by removing the screen from its
 * parent.
 */
package com.seldarel.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ExitListener implements TextListener {

	final SeldarelScreen screen;
	
	ExitListener(SeldarelScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onEvent(Object source, TouchPhase phase) {
		if (phase == TouchPhase.END) {
			screen.removeFromParent(true);
		}
	}
	
}
