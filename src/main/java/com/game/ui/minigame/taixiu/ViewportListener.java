/*
 * Holds a table reference; isEnabled registers it among the dialog's view listeners.
 */
package com.game.ui.minigame.taixiu;

import com.game.actions.NodeTag;

class ViewportListener implements NodeTag {
	final TaiXiuScreen game;

	ViewportListener(TaiXiuScreen g) {
		game = g;
	}

}
