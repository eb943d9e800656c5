/*
 * Toggles the raise panel on each release. The bet is sent only when a release closes the panel.
 */
package com.seldarel.table;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ToggleListener implements TextListener {

	final SeldarelTable table;
	
	ToggleListener(SeldarelTable table) {
		this.table = table;
	}
	
	@Override
	public void onEvent(Object source, TouchPhase phase) {
		if (phase == TouchPhase.END) {
			// Tested before the flip, so the bet goes out when the panel was open and is now
			// closing; opening it sends nothing.
			if (table.cardsDealt) {
				table.sendBet(table.mySeat, table.currentBet);
			}
			table.cardsDealt = !table.cardsDealt;
			// cardsDealt also gates BetSliderListener, so the slider works only while this panel
			// is open.
			table.setRaiseVisible(table.cardsDealt);
		}
	}

}
