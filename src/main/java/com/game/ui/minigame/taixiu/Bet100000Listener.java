/*
 * Handles touch events for the 100,000 chip: on touch end, adds 100,000 to the table's betTotal
 * and refreshes the bet label.
 */
package com.game.ui.minigame.taixiu;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class Bet100000Listener implements TextListener {
	final TaiXiuScreen game;

	Bet100000Listener(TaiXiuScreen i) {
		game = i;
	}
	@Override
	public void onEvent(Object source, TouchPhase ev) {
		if (ev == TouchPhase.END) {
			game.betTotal += 100000;
			game.updateDatLabels();
		}
	}
}
