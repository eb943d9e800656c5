/*
 * Handles a skip message for the seat in id. When can_skip is 1 it dims the own controls, zeroes
 * the seat size, hides the arrow and shows a SKIP bubble above the player.
 */
package com.cyleto.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.game.ui.board.data.ContextHolder;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.game.net.Alignment;
import com.app.ui.Actor;

/**
 * Shows the skip label above a seat that passed its turn.
 */
class SkipHandler implements ResultCallback {
	final SamTable table;

	SkipHandler(SamTable table) {
		this.table = table;
	}

	public void handleSkip(DataObject data) {
		DataObject response = new DataObject(data);
		int seat = response.getInt("id");
		
		if (response.getInt("can_skip") == 1)
		{
			// Only the own seat dims both buttons to alpha 150 and clears highlights; other seats
			// go straight to the shared steps.
			if (this.table.tableState.mySeat == seat)
			{
				((Actor)this.table.scene.create().findActor("button_danh")).setColorAlpha(150);
				((Actor)this.table.scene.create().findActor("button_boluot")).setColorAlpha(150);
				this.table.clearHighlights();
			}
			
			this.table.setSeatSize(seat, 0.0f, 0.0f);
			((Actor)this.table.scene.create().findActor("arrow")).setVisible(false);
			ContextHolder player = this.table.getSeatPlayer(seat);

			if (player != null) {
				// The bubble sits 10 right of and 85 above the player group, e.g. a group at (100,
				// 200) puts it at (110, 285); it is drawn at 0.8 scale.
				Vector2 labelPos = new Vector2(player.context.getGroup().getPosition().x + 10f, player.context.getGroup().getPosition().y + 85f);
				this.table.board.showColoredBubble(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("SKIP"),
						labelPos, Alignment.CENTER, Color.WHITE,
						Color.BLACK, 0, 0.0f, 1.0f).setScale(0.8f);
			}
		}
	}

	@Override
	public void onResult(Object data) {
		this.handleSkip((DataObject) data);
	}
}
