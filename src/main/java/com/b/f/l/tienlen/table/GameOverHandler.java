/*
 * Turns a game-over message into seat updates and a summary overlay. handle copies the message and
 * adds a SummaryScreen to the table's parent, timed to remove itself after six seconds. For each
 * entry in game_result it sets that seat's money and builds a result line from the tienlen
 * strings. It then fills the summary row for that entry. Finally it shows the special sets and
 * zeroes the offsets of seats 0 to 3.
 */
package com.b.f.l.tienlen.table;

import com.badlogic.gdx.utils.a_2;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.SequenceAction;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.b.f.l.tienlen.model.SeatModel;
import com.game.screens.data.UserCache;

class GameOverHandler implements ResultCallback {
	final CardTable table;
	GameOverHandler(CardTable table){
		this.table = table;
	}
	
	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
		
	}
	
	public void handle(DataObject data){
		DataObject resultData = new DataObject(data);
		int finishType = resultData.getInt("finish_type");
		DataArray list_result = resultData.getArray("game_result");
		a_2 set_special = resultData.getIntArray("set_special");
		
		SummaryScreen summaryScreen = SummaryScreen.create();
		table.showSummary(summaryScreen);
		table.getParent().getGroup().addActor(summaryScreen.getGroup());
		// The delay and the removal run as one sequence, so the overlay is removed 6 seconds after
		// it is added.
		summaryScreen.getGroup().addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(6f), RemoveSelf.removeSelf()}));
		
		for (int i = 0; i < list_result.size(); i++) {
			DataObject result = list_result.getObject(i);

			long moneyChange = result.getLong("money_change");
			long totalMoney = result.getLong("total_money");
			int seat = result.getInt("seat");
			a_2 card_remains = result.getIntArray("card_remains");
			a_2 list_two_card = result.getIntArray("list_two_card");
			a_2 list_three_pair = result.getIntArray("list_three_pair");
			a_2 list_four_of_kind = result.getIntArray("list_four_of_kind");

			// Every seat view in the pool is hidden and added back to the table on each pass of
			// the outer loop, not once. Null entries are skipped.
			for (int j = 0; j < table.tableState.pool.b; j++) {
				SeatModel seatModel = (SeatModel) table.tableState.pool.a(j);

				if (seatModel != null) {
					seatModel.seatView.getGroup().setVisible(false);
					table.addToTable(seatModel.seatView
							.getGroup());
				}
			}
			
			// A seat with no holder gets no money update, no result text and no summary row, so
			// row i stays unfilled.
			ContextHolder pt = table.getSeatHolder(seat);
			if(pt!=null){
				pt.context
				.setMoney(result.getLong("total_money"));
				// Only the local player's seat writes the cached user balance.
				if(seat == table.tableState.mySeat)
					UserCache.userData.money = totalMoney;

				String player_seat_string = "";
				// Only a positive change counts as a win. Zero or a loss builds the CON, count, LA
				// text from card_remains.
				if (moneyChange > 0) {
					player_seat_string = AssetLoader.loadPlistFile(
							"strings/tienlen.plist").getString("THANG");
				} else {
					player_seat_string = AssetLoader.loadPlistFile(
							"strings/tienlen.plist").getString("CON") + card_remains.b + AssetLoader.loadPlistFile(
							"strings/tienlen.plist").getString("LA");
					
					if(list_two_card != null && list_two_card.b > 0)
						player_seat_string = player_seat_string
								+ AssetLoader.loadPlistFile("strings/tienlen.plist")
								.getString("THOI") + list_two_card.b + AssetLoader.loadPlistFile("strings/tienlen.plist")
								.getString("HEO");
					
					// The four-of-a-kind count is list_four_of_kind.b divided by 4 with integer
					// division, e.g. 8 gives 2.
					if(list_four_of_kind != null && list_four_of_kind.b > 0)
						player_seat_string = player_seat_string
								+ AssetLoader.loadPlistFile("strings/tienlen.plist")
								.getString("THOI") + (list_four_of_kind.b / 4) + AssetLoader.loadPlistFile("strings/tienlen.plist")
								.getString("TU_QUY");
					
					// The three-pair count is list_three_pair.b divided by 2, e.g. 6 gives 3.
					if(list_three_pair != null && list_three_pair.b > 0)
						player_seat_string = player_seat_string
								+ AssetLoader.loadPlistFile("strings/tienlen.plist")
								.getString("THOI") + (list_three_pair.b / 2) + AssetLoader.loadPlistFile("strings/tienlen.plist")
								.getString("DOI_THONG");
				}
				
				table.updateSeatResult(seat, moneyChange, totalMoney, finishType);
				
				// The summary row is chosen by the result's position i, not by the seat number. It
				// is filled only if the seat's view has a nick.
				if(pt.view.hasKey("nick"))
					summaryScreen.showPlayerResult(i, pt.view.getString("nick"), moneyChange + "", 
							player_seat_string, seat == table.tableState.mySeat);
			}
		}
		
		table.showSpecialSets(set_special);
		for (int i = 0; i < 4; i++) {
			table.setSeatOffset(i, 0, 0);
		}
	}
}
