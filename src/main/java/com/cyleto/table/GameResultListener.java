package com.cyleto.table;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.SequenceAction;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.f.l.tienlen.table.SummaryScreen;
import com.b.f.l.tienlen.model.SeatModel;
import com.game.screens.data.UserCache;
import com.game.ui.board.data.ContextHolder;

/**
 * Handles the game result: shows the summary screen with the scores of all players,
 * updates the money displays, and resets the player name colours.
 */
class GameResultListener implements ResultCallback<DataObject> {

	/** Reference to the owning table for state, UI, and helper method access. */
	final SamTable table;

	/**
	 * Creates the listener bound to the given table.
	 *
	 * @param table the owning {@link SamTable}
	 */
	GameResultListener(SamTable table) {
		this.table = table;
	}

	/**
	 * Builds and shows the summary screen with a line for each player in the result.
	 * Also resets player name colours.
	 */
	@Override
	public void onResult(DataObject data) {

		// game_result is an array with one entry per player
		DataObject dataObject = new DataObject(data);
		DataArray result = dataObject.getArray("game_result");

		SummaryScreen screen = SummaryScreen.create();
		table.addChild(screen);
		// The screen is registered as a child node of the table, and its actor is attached under
		// the table's parent actor.
		table.getParent().getActor().addActor(screen.getActor());
		// remove the summary screen after 6 seconds
		screen.getActor().addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(6.0F), RemoveSelf.removeSelf()}));

		// populate score lines for each player
		for (int i = 0; i < result.size(); i++) {

			DataObject dataSeat = result.getObject(i);
			long moneyChange = dataSeat.getLong("money_change");
			long totalMoney = dataSeat.getLong("total_money");
			int seat = dataSeat.getInt("seat");
			// The card_remains ints are wrapped in a libgdx Array, which is the form
			// showPassResult takes.
			com.badlogic.gdx.utils.Array remaining = new com.badlogic.gdx.utils.Array(dataSeat.getIntArray("card_remains"));
			// A negative seat marks an entry with no seat, so it is never used as an index into
			// seats.
			SeatModel seatModel = seat >= 0 ? (SeatModel) table.tableState.seats.get(seat) : null;

			// show the result of a seated player
			if (seat >= 0 && seatModel != null) {
				table.showPassResult(seat, moneyChange, totalMoney, remaining);
			}

			// hide and reset every seat view
			for (int s = 0; s < table.tableState.seats.size; s++) {
				SeatModel s2 = (SeatModel) table.tableState.seats.get(s);
				if (s2 != null) {
					s2.seatView.getActor().setVisible(false);
					table.recycle(s2.seatView.getActor());
				}
			}

			// update money display for the player's seat
			ContextHolder p = table.getPlayerSlot(seat);
			// A null slot, including the one for a negative seat, skips both the money update and
			// this entry's summary line.
			if (p != null) {
				p.context.setMoney(dataSeat.getLong("total_money"));
				// keep the local player's money in sync
				if (seat == table.tableState.mySeat) {
					UserCache.userData.money = dataSeat.getLong("total_money");
				}

				String status = "";
				// Only a positive change shows THANG_SAM; a change of zero shows PHAT_SAM, just
				// like a loss.
				if (moneyChange > 0) {
					status = AssetLoader.loadPlistFile("strings/tienlen.plist")
							.getString("THANG_SAM");
				} else {
					status = AssetLoader.loadPlistFile("strings/tienlen.plist")
							.getString("PHAT_SAM");
				}

				// The summary line index is the position i in the result, not the seat. An entry
				// whose view has no "nick" leaves its line unfilled.
				if (p.view.has("nick"))
					screen.showPlayerResult(i, p.view.getString("nick"), moneyChange + "", status, seat == table.tableState.mySeat);
			}
		}

		// Hints are reset for the four seats 0 to 3.
		for (int i = 0; i < 4; i++) {
			table.moveHint(i, 0, 0);
		}
		table.infoPanel.stopCountdown();

		// reset all player name labels
		table.playerColor(false);
	}
}
