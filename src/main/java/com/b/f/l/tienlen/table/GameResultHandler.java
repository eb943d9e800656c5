/*
 * Handles a game-result message. It first opens a summary popup that removes itself after six
 * seconds. For each entry in game_result it then shows the seat's payout, hides every seat
 * counter, stores the new money and writes a localized outcome line to the summary. All text is
 * built by concatenating strings from strings/tienlen.plist. Once every entry is done, the offsets
 * of all four seats are reset to zero.
 */
package com.b.f.l.tienlen.table;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.a_2;
import com.game.ui.board.data.ContextHolder;
import com.game.screens.data.UserCache;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.SequenceAction;

class GameResultHandler implements ResultCallback<DataObject> {
	final CardTable table;

	GameResultHandler(CardTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		DataArray results = new DataObject(data).getArray("game_result");
		SummaryScreen summary = SummaryScreen.newInstance();
		table.registerPopup(summary);
		table.getPopupLayer().getActor().addActor(summary.getActor());
		// The sequence detaches the summary from its parent six seconds after it starts, whatever
		// rows were written.
		summary.getActor().addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(6.0F), RemoveSelf.removeSelf()}));
		for (int i = 0; i < results.size(); i++) {
			DataObject result = results.getObject(i);
			long moneyChange = result.getLong("money_change");
			long totalMoney = result.getLong("total_money");
			int seat = result.getInt("seat");
			boolean remainThree = result.getBool("remain_three_cub");
			String note;
			if (result.hasKey("note")) {
				note = result.getString("note");
			} else {
				note = "";
			}
			// resultKind stays 2 unless card_remains holds exactly 13 entries, in which case it
			// becomes 0; no other value is set.
			int resultKind = 2;

			a_2<Integer> cardRemains =
					result.getIntArray("card_remains");
			a_2<Integer> twoCards =
					result.getIntArray("list_two_card");
			a_2<Integer> threePairs =
					result.getIntArray("list_three_pair");
			a_2<Integer> fourOfKinds =
					result.getIntArray("list_four_of_kind");
			if (cardRemains.size == 13) {
				resultKind = 0;
			}
			SeatModel seatModel = (SeatModel) table.gameState.pool.get(seat);
			// The payout is shown only when the seat is non-negative and the pool holds a model at
			// that index.
			if ((seat >= 0) && (seatModel != null)) {
				table.showSeatResult(seat, moneyChange, totalMoney, cardRemains, resultKind);
			}
			// Hides and detaches every seat's counter; this runs once per result entry, and
			// repeating it for later entries changes nothing further.
			for (int k = 0; k < table.gameState.pool.size; k++) {
				SeatModel otherSeat = (SeatModel) table.gameState.pool.get(k);
				if (otherSeat != null) {
					otherSeat.seatView.getActor().setVisible(false);
					table.detachActor(otherSeat.seatView.getActor());
				}
			}
			// Without a holder for this seat, the entry gets no money update and no summary row;
			// only the payout display above may have run.
			ContextHolder holder = table.findSeat(seat);
			if (holder != null) {
				holder.context.setMoney(result.getLong("total_money"));
				// The cached user money is overwritten only for the local player's seat.
				if (seat == table.gameState.mySeat) {
					UserCache.userData.money = totalMoney;
				}
				String text;
				// A positive change uses the THANG string alone. Zero or negative builds a
				// remaining-card phrase and appends penalty clauses: e.g. 5 remaining cards and 2
				// entries in list_two_card give CON, 5, LA, then THOI, 2, HEO, each key replaced
				// by its plist string.
				if (moneyChange > 0L) {
					text = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THANG");
				} else {
					text = new StringBuilder(String.valueOf(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("CON"))).append(" ").append(cardRemains.size).append(" ").append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("LA")).toString();
					if ((twoCards != null) && (twoCards.size > 0)) {
						text = new StringBuilder(String.valueOf(text)).append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI")).append(" ").append(twoCards.size).append(" ").append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("HEO")).toString();
					}
					if (remainThree) {
						text = new StringBuilder(String.valueOf(text)).append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI_3B")).toString();
					}
					if ((fourOfKinds != null) && (fourOfKinds.size > 0)) {
						// Four-of-kind entries are counted four cards per set, so 8 entries report
						// 2 (integer division).
						text = new StringBuilder(String.valueOf(text)).append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI")).append(" ").append(fourOfKinds.size / 4).append(" ").append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("TU_QUY")).toString();
					}
					if ((threePairs != null) && (threePairs.size > 0)) {
						// Three-pair entries are halved, so 6 entries report 3.
						text = new StringBuilder(String.valueOf(text)).append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI")).append(" ").append(threePairs.size / 2).append(" ").append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("DOI_THONG")).toString();
					}
				}
				String fullText;
				// A missing note key was mapped to the empty string above, so it appends nothing;
				// a non-empty note follows the CHAM string and a space.
				if (!"".equals(note)) {
					fullText = new StringBuilder(String.valueOf(text)).append(AssetLoader.loadPlistFile("strings/tienlen.plist").getString("CHAM")).append(" ").append(note).toString();
				} else {
					fullText = text;
				}
				// A row is written at index i only if the holder's view has a nick. The money
				// column is the raw change as a decimal string, and the last argument marks the
				// local player's row.
				if (holder.view.hasKey("nick"))
					summary.showPlayerResult(i, holder.view.getString("nick"), new StringBuilder(String.valueOf(moneyChange)).toString(), fullText, seat == table.gameState.mySeat);
			}
		}


		// Resets all four seats, however many results arrived.
		for (int i = 0; i < 4; i++) {
			table.setSeatOffset(i, 0.0F, 0.0F);
		}
	}
}
