/*
 * Removes its SummaryScreen from its parent when a touch on the exit node reaches the END phase.
 * Other phases are ignored.
 */
package com.b.f.l.tienlen.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class SummaryExitListener implements TextListener {
	final SummaryScreen owner;

	SummaryExitListener(SummaryScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(Object emitter, TouchPhase type) {
		if (type == TouchPhase.END) {
			owner.removeFromParent(true);
		}
	}
}
