/*
 * Result callback that ends a hand on the shared TienLenTable screen. It removes pending effect
 * nodes and adds a summary panel that removes itself after six seconds, then walks the game_result
 * array. For each entry it updates the seat's money and hand display, hides all seat views,
 * updates the player's money, builds a rank-and-penalty text from localized strings and adds a
 * summary row. Finally it resets the positions of seats 0 to 3.
 */
package com.b.f.m.tienlen.replay;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.a_2;
import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.game.screens.data.UserCache;
import com.game.ui.board.data.ContextHolder;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.f.l.tienlen.table.SummaryScreen;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;

class GameResultHandler
		implements ResultCallback
{
	final TienLenTable screen;

	GameResultHandler(TienLenTable gamescreen)
	{
		this.screen = gamescreen;
	}

	public void showResults(DataObject result)
	{
		// Each effect node removes itself 0.2 seconds later through its own action, so the list
		// can be cleared straight away below.
		for (int i = 0; i < this.screen.effectNodes.size; i++)
		{
			((Actor) this.screen.effectNodes.get(i)).addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(0.2f),
					RemoveSelf.removeSelf() }));
		}

		this.screen.effectNodes.clear();

		DataObject resultObj = new DataObject(result);

		DataArray results = resultObj.getArray("game_result");

		SummaryScreen summarySeat = SummaryScreen.create();

		this.screen.addChild(summarySeat);

		this.screen.getGroup().addActor(summarySeat.getGroup());

		// The panel is both registered as a child and added to the screen group, and this action
		// removes it after 6.0 seconds.
		summarySeat.getGroup().addAction(SequenceAction.sequence(new Callback[] { DelayAction.delay(6.0f),
				RemoveSelf.removeSelf() }));

		for (int i = 0; i < results.size(); i++)
		{
			DataObject o = results.getObject(i);
			long moneyChange = o.getLong("money_change");
			long moneyChange_in_table = o.getLong("money_change_in_table");
			long currentMoney = o.getLong("total_money");
			int seatId = o.getInt("seat");
			int rankId = o.getInt("rank");

			String reason = "";
			if (o.hasKey("note"))
			{
				reason = o.getString("note");
			}

			Array<Integer> values = new Array<Integer>(o.getIntArray("card_remains"));

			a_2<Integer> listTwoCard = o.getIntArray("list_two_card");

			a_2<Integer> listThreeOfPairs = o.getIntArray("list_three_pair");

			a_2<Integer> listFourOfKind = o.getIntArray("list_four_of_kind");

			// Type 0 marks a hand that still holds all 13 cards; any other count gives type 2.
			int type = 2;
			if (values.size == 13)
			{
				// all 13 cards still in hand
				type = 0;
			}

			SeatModel seat = (SeatModel) this.screen.tableState.seats.get(seatId);

			if ((seatId >= 0) && (seat != null))
			{
				TienLenTable.access$500(this.screen, seatId, moneyChange, currentMoney, values, type, rankId);
			}

			// This runs for every result entry, hiding and detaching every non-null seat view.
			for (int j = 0; j < this.screen.tableState.seats.size; j++)
			{
				SeatModel seatOther = (SeatModel) this.screen.tableState.seats.get(j);
				if (seatOther == null)
				{
					continue;
				}
				seatOther.seatView.getGroup().setVisible(false);
				this.screen.removeItem(seatOther.seatView.getGroup());
			}

			ContextHolder playerContext = this.screen.getSeatPlayer(seatId);
			if (playerContext != null)
			{
				playerContext.context.setMoney(o.getLong("total_money"));
				// The cached user money follows only for the local player's own seat.
				if (seatId == this.screen.tableState.mySeat) UserCache.userData.money = currentMoney;

				String strHandRank = "";

				// Ranks -1, 1, 2 and -2 use localized strings, 3 uses the literal Ba, and any
				// other rank adds no text.
				switch (rankId)
				{
					case -1:
						strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("BET");
						break;
					case 1:
						strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("NHAT");
						break;
					case 2:
						strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("NHI");
						break;
					case 3:
						strHandRank += "Ba";
						break;
					case -2:
						strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THUA_CONG");
						break;
				}

				// Each penalty group appends THOI, a count and the group name; the four-of-a-kind
				// list holds four cards per set and the pairs list two per pair, so 8 entries give
				// 2 and 6 entries give 3.
				if ((listTwoCard != null) && (listTwoCard.size > 0))
				{
					strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI");
					strHandRank += listTwoCard.size;
					strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("HEO");
				}

				if ((listFourOfKind != null) && (listFourOfKind.size > 0))
				{
					strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI");
					strHandRank += listFourOfKind.size / 4;
					strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("TU_QUY");
				}

				if ((listThreeOfPairs != null) && (listThreeOfPairs.size > 0))
				{
					strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("THOI");
					strHandRank += listThreeOfPairs.size / 2;
					strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("DOI_THONG");
				}

				if (!"".equals(reason))
				{
					strHandRank += AssetLoader.loadPlistFile("strings/tienlen.plist").getString("CHAM");
					strHandRank += reason;
				}

				// The row index is the entry's position in game_result, and a row is added only
				// when the player view has a nick.
				if (playerContext.view.hasKey("nick"))
				{
					summarySeat.showPlayerResult(i, playerContext.view.getString("nick"), "" + moneyChange_in_table, strHandRank, seatId == this.screen.tableState.mySeat);
				}
			}
		}

		for (int i = 0; i < 4; i++)
		{
			this.screen.setSeatPosition(i, 0.0f, 0.0f);
		}
	}

	@Override
	public void onResult(Object object)
	{
		showResults((DataObject) object);
	}

}
