/*
 * On release, computes the local player's points, shows the cards with them, tells the server with
 * game.show_cards, and hides the bet buttons.
 */
package com.seldarel.table;

import com.a.i.widget.TouchPhase;
import com.b.model.RoomInfoRequest;
import com.app.scene.TextListener;

class ShowPointsListener implements TextListener {

	final SeldarelTable table;
	
	ShowPointsListener(SeldarelTable table) {
		this.table = table;
	}
	
	@Override
	public void onEvent(Object source, TouchPhase phase) {
		if (phase == TouchPhase.END) {
			// Points are the sum of the card ranks modulo 10, where 0 counts as 10.
			int points = 0;
			for (int i = 0; i < 3; ++i) {
				points += (table.playerCards[i] % 13) + 1;
			}
			// Worked example: card ranks 10, 9 and 11 sum to 30, so 30 % 10 = 0 and the points
			// become 10.
			points = (points % 10) == 0 ? 10 : (points % 10);
			table.showCards(table.playerCards, table.mySeat, points);
			RoomInfoRequest request = new RoomInfoRequest();
			request.name = "game.show_cards";
			request.info.putInt("seat", table.mySeat);
			request.isReady = true;
			table.sendRequest(request);
			table.hideBetButtons(false);
		}	
	}	
}
