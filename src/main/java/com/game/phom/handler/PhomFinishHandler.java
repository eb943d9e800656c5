/*
 * Ends a game won by the seat in player_u. It shows a summary overlay and plays that seat's emote
 * with the finish type. For each result it animates money and emotes, updates balances, labels the
 * winner U and everyone else BET, and fills the summary row. Then it moves each card list in
 * list_phom to the winner's seat, moves the bottom bar and refreshes every seat.
 */
package com.game.phom.handler;

import com.badlogic.gdx.utils.a_2;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.screens.data.UserCache;
import com.game.screens.choiceroom.table.CardActor;
import com.app.audio.SoundPlayer;

class PhomFinishHandler implements ResultCallback {
	final TalaCardTable screen;
	PhomFinishHandler(TalaCardTable screen){
		this.screen = screen;
	}
	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
		
	}
	public void handle(DataObject data){
		TalaSummaryScreen summaryScreen = TalaSummaryScreen.create();
		screen.showSummary(summaryScreen);
		screen.getParent().getGroup().addActor(summaryScreen.getGroup());
		
		DataObject resultData = new DataObject(data);
		int last_discard_u = resultData.getInt("player_u");
		int finish_type = resultData.getInt("type");
		// When is_pay_for_all is false this stays -1. The last emote flag is then true only for a
		// seat numbered -1.
		int last_fight_u = -1;
		if(resultData.getBool("is_pay_for_all")){
			last_fight_u = resultData.getInt("last_player_fight");
		}
		screen.showEmoteAnimation(last_discard_u, 0, true, true, finish_type, false);
		
		DataArray list_result = resultData.getArray("game_result");
		for (int i = 0; i < list_result.size(); i++) {
			DataObject result = list_result.getObject(i);
			
			int seat = result.getInt("seat");
			long moneyChange = result.getLong("money_change");
			long eatMoney = result.getLong("eat_money");
			long total_earn = eatMoney + moneyChange;
			
			screen.playEatAnimation(seat, moneyChange);
			// Every seat except the winner gets rank 3. The final flag marks the last_player_fight
			// seat.
			if(seat != last_discard_u)
				screen.showEmoteAnimation(seat, 3, true, false, 0, seat == last_fight_u);			
			
			ContextHolder pt = screen.getSeatHolder(seat);
			if (pt != null){
				pt.context.setMoney(result.getLong("total_money"));
				pt.view.putLong("money", result.getLong("total_money"));
				
				if(seat == screen.tableState.mySeat)
					UserCache.userData.money = pt.view.getLong("money");
				
				String player_seat_string = "";
				// The winner gets U, plus its sound when the winner is the local seat. Every other
				// seat gets BET.
				if(last_discard_u == seat){
					//bao U
					player_seat_string = AssetLoader.loadPlistFile(
							"strings/tala.plist").getString("U");
					if(seat == screen.tableState.mySeat)
						SoundPlayer.playSoundWithVolume("strings/sound.plist", "U", false, 1);
				}
				else{
					//bet
					player_seat_string = AssetLoader.loadPlistFile(
							"strings/tala.plist").getString("BET");	
					if(seat == screen.tableState.mySeat)
						SoundPlayer.playSoundWithVolume("strings/sound.plist", "BET", false, 1);
				}
				// Positive amounts get a plus, e.g. 300 gives " : +300".
				player_seat_string = player_seat_string + " : " + (moneyChange > 0 ? "+":"") + moneyChange;
					
				summaryScreen.fillLabels(i, pt.view.getString("nick"), 
						(eatMoney > 0 ? "+" : "") + eatMoney, 
						player_seat_string, 
						(total_earn > 0 ? "+" : "") + total_earn, seat == screen.tableState.mySeat);
			}
		}
		
		DataArray listPhom = resultData.getArray("list_phom");
		for (int i = 0; i < listPhom.size(); i++) {
			a_2 phom = listPhom.getFloatArray(i);

			for (int j = 0; j < phom.b; j++) {
				// A card whose actor is hidden first animates at the winner's seat with code 4,
				// before its main move.
				if(!((CardActor)screen.tableState.cards.a(Integer.valueOf(((Number)phom.a(j)).intValue()))).getGroup().isVisible())
					screen.animateCard(((Number)phom.a(j)).intValue(), last_discard_u, 4, true, null, -1, null);
				// The list's position picks the code: the first list gets 7, the second 8, and the
				// third and later lists 9.
				screen.animateCard(((Number)phom.a(j)).intValue(), last_discard_u, i==0? 7: i==1? 8:9, false, null, 0.2f, null);			
			}
		}
		screen.moveBottomBar(false, false);
		
		for (int i = 0; i < screen.tableState.pool.b; i++) {
			ContextHolder seat = (ContextHolder) screen.tableState.pool.a(i);
			seat.context.refresh();
		}	
	}
}
