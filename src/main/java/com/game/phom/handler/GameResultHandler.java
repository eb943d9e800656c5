/*
 * Shows the result of a finished game. handle adds a summary overlay and hides each seat's card
 * actor. For each entry in game_result it plays the money and emote animations and updates
 * balances. It also picks a rank label and, for the local seat, a sound, then fills the summary
 * row. Remaining cards of other seats are revealed. It ends by moving the bottom bar and
 * refreshing every seat's context.
 */
package com.game.phom.handler;

import com.badlogic.gdx.utils.a_2;
import com.engine.util.TypeCaster;
import com.b.model.AssetLoader;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.game.ui.board.data.ContextHolder;
import com.game.phom.model.PlayerSeat;
import com.game.screens.data.UserCache;
import com.app.audio.SoundPlayer;

class GameResultHandler implements ResultCallback {
	final TalaCardTable screen;
	GameResultHandler(TalaCardTable screen){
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
		
		// Every pool entry must cast to PlayerSeat, because its card actor is hidden with no null
		// check.
		for (int i = 0; i < screen.tableState.pool.b; i++) {
			PlayerSeat pt = (PlayerSeat) TypeCaster.cast(PlayerSeat.class,
					screen.tableState.pool.a(i));
			pt.cardActor.getGroup().setVisible(false);
		}
		
		DataObject resultData = new DataObject(data);
		DataArray list_result = resultData.getArray("game_result");
		for (int i = 0; i < list_result.size(); i++) {
			DataObject result = list_result.getObject(i);
			
			int seat = result.getInt("seat");
			long moneyChange = result.getLong("money_change");
			long eatMoney = result.getLong("eat_money");
			int finish_rank = result.getInt("finish_rank");
			// The summary's last column is eat money plus money change, e.g. eat 500 and change
			// -200 give +300.
			long total_earn = eatMoney + moneyChange;
			boolean hasPhom = false;
			if(result.getInt("is_have_phom") == 1)
				hasPhom = true;
			
			screen.playEatAnimation(seat, moneyChange);
			screen.showEmoteAnimation(seat, finish_rank, hasPhom, false, 0, false);
			
			ContextHolder pt = screen.getSeatHolder(seat);
			if (pt != null){
				pt.context.setMoney(result.getLong("total_money"));
				pt.view.putLong("money", result.getLong("total_money"));
				
				// The cached balance is read back from the view value just written, so it equals
				// total_money.
				if(seat == screen.tableState.mySeat)
					UserCache.userData.money = pt.view.getLong("money");
				
				String player_seat_string = "";
				// Ranks 0, 1 and 2 pick NHAT, NHI and BA. A rank of 3 or more, or a negative rank,
				// picks BET when the player has a phom and MOM otherwise. Sounds play only for the
				// local seat.
				if(finish_rank == 0){
					player_seat_string = AssetLoader.loadPlistFile(
							"strings/tala.plist").getString("NHAT");
					if(seat == screen.tableState.mySeat)
						SoundPlayer.playSoundWithVolume("strings/sound.plist", "NHAT", false, 1);
				}
				else if(finish_rank == 1){
					player_seat_string = AssetLoader.loadPlistFile(
							"strings/tala.plist").getString("NHI");	
					if(seat == screen.tableState.mySeat)
						SoundPlayer.playSoundWithVolume("strings/sound.plist", "BA", false, 1);
				}
				else if(finish_rank == 2){
					player_seat_string = AssetLoader.loadPlistFile(
							"strings/tala.plist").getString("BA");	
					if(seat == screen.tableState.mySeat)
						SoundPlayer.playSoundWithVolume("strings/sound.plist", "BA", false, 1);
				}
				else if(finish_rank >= 3 || finish_rank<0){
					if(hasPhom){
						player_seat_string = AssetLoader.loadPlistFile(
								"strings/tala.plist").getString("BET");	
						if(seat == screen.tableState.mySeat)
							SoundPlayer.playSoundWithVolume("strings/sound.plist", "BET", false, 1);
					}
					else{
						player_seat_string = AssetLoader.loadPlistFile(
								"strings/tala.plist").getString("MOM");	
						if(seat == screen.tableState.mySeat)
							SoundPlayer.playSoundWithVolume("strings/sound.plist", "MOM", false, 1);
					}
				}
				// Positive amounts get a leading plus, while zero and negatives print as they are.
				// So 1000 gives " : +1000" and -500 gives " : -500".
				player_seat_string = player_seat_string + " : " + (moneyChange > 0 ? "+":"") + moneyChange;
					
				// Row i follows the order of game_result, not the seat number.
				summaryScreen.fillLabels(i, pt.view.getString("nick"), 
						(eatMoney > 0 ? "+" : "") + eatMoney, 
						player_seat_string, 
						(total_earn > 0 ? "+" : "") + total_earn, seat == screen.tableState.mySeat);
				
			}
			
			// Remaining cards animate only for other seats. Each goes through code 4 with the true
			// flag, then code 10.
			if(seat != screen.tableState.mySeat){
				a_2 remain_cards = result.getIntArray("card_remain");
				for (int j = 0; j < remain_cards.b; j++) {
					screen.animateCard(((Number)remain_cards.a(j)).intValue(), seat, 4, true, null, -1, null);
					screen.animateCard(((Number)remain_cards.a(j)).intValue(), seat, 10, false, null, -1, null);
				}
			}
		}
		
		screen.moveBottomBar(false, false);
		
		// Pool entries are refreshed as ContextHolder, which PlayerSeat extends.
		for (int i = 0; i < screen.tableState.pool.b; i++) {
			ContextHolder seat = (ContextHolder) screen.tableState.pool.a(i);
			seat.context.refresh();
		}
	}
}
