/*
 * Handles a skip message for the seat given in id, and acts only when can_skip is 1. For the local
 * seat it dims the button_danh and button_boluot actors and clears the played cards. For any seat
 * it resets the seat offset, hides the arrow and floats the SKIP string near that seat's panel.
 */
package com.b.f.l.tienlen.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.app.ui.Actor;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.net.Alignment;

/**
 * Handles a skipped turn.
 */
class SkipHandler implements ResultCallback {
	final CardTable table;

	SkipHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(Object v) {
		handle((DataObject) v);

	}

	public void handle(DataObject data) {
		DataObject skipMessage = new DataObject(data);
		int seat = skipMessage.getInt("id");

		if (skipMessage.getInt("can_skip") == 1) {
			// Alpha 150 dims the two buttons, and only when the skipping seat is the local
			// player's.
			if (table.tableState.mySeat == seat) {
				((Actor) table.scene.getRoot().findActor("button_danh")).setColorAlpha(150);
				((Actor) table.scene.getRoot().findActor("button_boluot")).setColorAlpha(150);

				table.clearPlayed();
			}
			table.setSeatOffset(seat, 0f, 0f);
			((Actor) table.scene.getRoot().findActor("arrow")).setVisible(false);
			
			//show text skip
			ContextHolder pt = table.getSeatHolder(seat);
			if(pt != null){
				// The text is placed 10 units right of and 85 units above the seat panel's
				// position. For example, a panel at (100, 40) puts it at (110, 125).
				Vector2 pannel_pos = new Vector2(pt.context.getGroup().getPosition().x + 10, pt.context.getGroup().getPosition().y + 85);
				
				// southSeat draws the floating text for whichever seat skipped, and the object it
				// returns is scaled to 0.8.
				table.southSeat.showFloatingText(AssetLoader.loadPlistFile(
						"strings/tienlen.plist").getString("SKIP"), pannel_pos, 
						Alignment.CENTER, com.badlogic.gdx.graphics.Color.WHITE, com.badlogic.gdx.graphics.Color.BLACK, 0, 0, 1).setScale(0.8f);
			}
		}
	}
}
