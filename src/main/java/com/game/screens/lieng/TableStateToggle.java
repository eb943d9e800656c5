/*
 * Touch listener that toggles stateOn when a touch ends. Turning it on clears options A–D, while
 * turning it off leaves them as they were. All five checkboxes are then synced.
 */
package com.game.screens.lieng;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class TableStateToggle implements TextListener {
	final LiengTable owner;

	TableStateToggle(LiengTable table) {
		owner = table;
	}

	@Override
	public void onEvent(Object obj, TouchPhase touchphase) {
		if (touchphase == TouchPhase.END) {
			if (owner.stateOn) {
				owner.stateOn = false;
			} else {
				owner.stateOn = true;
				owner.optionD = false;
				owner.optionC = false;
				owner.optionB = false;
				owner.optionA = false;
			}
			// This runs in both branches so every box matches its field.
			owner.optionABox.setChecked(owner.optionA);
			owner.optionBBox.setChecked(owner.optionB);
			owner.optionCBox.setChecked(owner.optionC);
			owner.optionDBox.setChecked(owner.optionD);
			owner.stateBox.setChecked(owner.stateOn);
		}
	}
}
