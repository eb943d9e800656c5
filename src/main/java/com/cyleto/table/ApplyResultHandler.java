/*
 * Handles a round-result message much like a finish: a self-removing summary screen, then for each
 * game_result entry a seat result animation, money updates, a result text and a summary row.
 * match_type picks between the play and pass animations, and two penalty seat ids from the message
 * change which text a seat gets. After all entries setSeatSize gets 0, 0 for seats 0 to 3.
 */
package com.cyleto.table;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.a_2;
import com.game.screens.data.UserCache;
import com.game.ui.board.data.ContextHolder;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.f.l.tienlen.table.SummaryScreen;
import com.b.callback.ResultCallback;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.SequenceAction;

/**
 * Shows the summary screen for a game result and updates each seat's money and result text.
 */
class ApplyResultHandler implements ResultCallback {
	final SamTable table;

	ApplyResultHandler(SamTable table) {
		this.table = table;
	}

	public void applyResult(DataObject data) {
		DataObject response = new DataObject(data);
		DataArray results = response.getArray("game_result");
		int penaltyNotifyOne = response.getInt("penalty_notify_one");
		int matchType = response.getInt("match_type");
		int penaltyFightTwo = response.getInt("penalty_fight_two");

		SummaryScreen summaryScreen = SummaryScreen.create();
		this.table.addChild(summaryScreen);
		this.table.getParent().getGroup().addActor(summaryScreen.getGroup());
		summaryScreen.getGroup().addAction(SequenceAction.sequence(DelayAction.delay(6.0F), RemoveSelf.removeSelf()));

		for (int i = 0; i < results.size(); i++) {
			// This object describes a play result for a seat. We show visual
			// feedback and update the player's money display here.
			DataObject result = results.getObject(i);
			long moneyChange = result.getLong("money_change");
			long totalMoney = result.getLong("total_money");
			int seat = result.getInt("seat");
			// resultCode defaults to 2 and becomes 0 only when exactly 10 cards remain, e.g. 10
			// gives 0 while 9 or 11 keep 2; only showPlayResult receives it.
			int resultCode = 2;

			Array cardRemains = new Array(result.getIntArray("card_remains"));
			a_2 twoCards = result.getIntArray("list_two_card");
			a_2 threePairs = result.getIntArray("list_three_pair");
			a_2 fourOfKind = result.getIntArray("list_four_of_kind");
			
			

			if (cardRemains.size == 10) {
				resultCode = 0;
			}

			// The seat is checked against the seats array before get, so an out-of-range seat
			// yields null; the animation below also requires a seat below 4.
			SeatModel seatState = seat >= 0 && seat < this.table.tableState.seats.size
					? (SeatModel) this.table.tableState.seats.get(seat) : null;
			if (seat >= 0 && seatState != null && seat < 4) {
				// A match_type of 0 passes the code and both penalty seat ids to showPlayResult;
				// any other value shows the pass result with only money and remaining cards.
				if (matchType == 0) {
					SamTable.showPlayResult(this.table, seat, moneyChange, totalMoney, cardRemains, resultCode, penaltyNotifyOne, penaltyFightTwo);
				} else {
					SamTable.showPassResult(this.table, seat, moneyChange, totalMoney, cardRemains);
				}
			}

			// As in the finish handler, every non-null seat view is hidden and removed again on
			// each entry's pass.
			for (int j = 0; j < this.table.tableState.seats.size; j++) {
				SeatModel seatState2 = (SeatModel) this.table.tableState.seats
						.get(j);
				if (seatState2 != null) {
					seatState2.seatView.getGroup().setVisible(false);
					this.table.removeItem(seatState2.seatView.getGroup());
				}
			}

			ContextHolder player = this.table.getSeatPlayer(seat);
			
			if (player != null) {
				player.context.setMoney(result.getLong("total_money"));
				if (seat == this.table.tableState.mySeat) {
					UserCache.userData.money = result.getLong("total_money");
				}
				

				String resultText;
				// The checks are ordered: first the penalty_fight_two seat, where -1 matches no
				// seat; then a positive change; then a zero change counts as HOA only when
				// penalty_notify_one is -1. For example a zero change with penalty_notify_one 2
				// falls through to the card-count text.
				if (penaltyFightTwo != -1 && seat == penaltyFightTwo) {
					resultText = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI_2_CUOI");
				} else if (moneyChange > 0L) {
					resultText = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THANG");
				} else if (moneyChange == 0L && penaltyNotifyOne == -1) {
					resultText = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("HOA");
				} else {
					// Unlike the finish text, the counts here are concatenated without spaces. The
					// four-of-kind and three-pair counts are integer divisions by 4 and 2.
					resultText = AssetLoader.loadPlistFile("strings/tienlen.plist").getString("CON") + cardRemains.size
							+ AssetLoader.loadPlistFile("strings/tienlen.plist").getString("LA");
					if (twoCards != null && twoCards.size > 0) {
						resultText = resultText + AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI") + twoCards.size + AssetLoader.loadPlistFile("strings/tienlen.plist").getString("HEO");
					}

					if (fourOfKind != null && fourOfKind.size > 0) {
						resultText = resultText + AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI") + fourOfKind.size / 4 + AssetLoader.loadPlistFile("strings/tienlen.plist").getString("TU_QUY");
					}

					if (threePairs != null && threePairs.size > 0) {
						resultText = resultText + AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI") + threePairs.size / 2 + AssetLoader.loadPlistFile("strings/tienlen.plist").getString("DOI_THONG");
					}
				}

				if (player.view.hasKey("nick")) {
					String nick = player.view.getString("nick");
					summaryScreen.showPlayerResult(i, nick, moneyChange + "", resultText,
							seat == this.table.tableState.mySeat);
				}
			}
		}

		for (int i = 0; i < 4; i++) {
			this.table.setSeatSize(i, 0.0F, 0.0F);
		}
	}

	@Override
	public void onResult(Object data) {
		this.applyResult((DataObject) data);
	}
}
