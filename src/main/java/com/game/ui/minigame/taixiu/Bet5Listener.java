/*
 * Handles touch events for the 5 chip: on touch end, adds 5 to the table's betTotal and refreshes
 * the bet label.
 */
package com.game.ui.minigame.taixiu;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class Bet5Listener implements TextListener {
	final TaiXiuScreen game;

	Bet5Listener(TaiXiuScreen i) {
		game = i;
	}
	@Override
	public void onEvent(Object source, TouchPhase ev) {
		if (ev == TouchPhase.END) {
			game.betTotal += 5;
			game.updateDatLabels();
		}
	}
}
