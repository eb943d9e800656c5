package com.cyleto.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.game.ui.board.data.ContextHolder;
import com.game.net.Alignment;

/**
 * Handles the "báo sâm" notification: shows a floating label at the player's seat
 * and dims the hủy/báo buttons for the local player on cancellation.
 */
class BaoSamListener implements ResultCallback<DataObject> {

	/** Reference to the owning table for button manipulation and seat lookup. */
	final SamTable table;

	/**
	 * Creates the listener bound to the given table.
	 *
	 * @param table the owning {@link SamTable}
	 */
	BaoSamListener(SamTable table) {
		this.table = table;
	}

	/**
	 * Shows the "Báo sâm" or "Hủy sâm" floating text.
	 * For "Hủy sâm" by the local player, also changes the opacity of both báo/hủy buttons.
	 */
	@Override
	public void onResult(DataObject data) {

		// Reading from a new DataObject built from the payload leaves the caller's object
		// untouched by these lookups.
		DataObject dataObj = new DataObject(data);
		int seat = dataObj.getInt("seat");
		String label = "";

		// cancellation
		if (dataObj.getInt("notify") == 0) {
			label = AssetLoader.loadPlistFile("strings/tienlen.plist")
					.getString("HUY_SAM");

			// Only the local player's own cancellation dims both buttons to opacity 150; other
			// seats just get the label.
			if (seat == table.tableState.mySeat) {
				((Actor) table.scene.getNodes()
						.get("button_huy_bao")).setOpacity(150);
				((Actor) table.scene.getNodes()
						.get("button_bao_sam")).setOpacity(150);
			}
		} else {
			// Báo sâm
			label = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("BAO_SAM");
		}

		// show floating text near the player's seat
		ContextHolder playerView = table.getPlayerSlot(seat);
		// A seat without a slot gets no bubble, though the button dimming above has already run.
		if (playerView != null) {
			// The bubble is offset by (+10, +85) from the seat actor's position.
			Vector2 loc = new Vector2(playerView.context
					.getActor().getPosition().x + 10, playerView.context
					.getActor().getPosition().y + 85);
			table.board.showColoredBubble(label, loc,
					Alignment.CENTER, Color.WHITE, Color.BLACK, 0, 0f, 3f)
					.setScale(0.8f);
		}
	}
}
