/*
 * Plays the GUI_BAI sound, then animates the cards of each entry in list_deposit to that entry's
 * target seat. The target position code depends on phom_id. When the depositing seat is not the
 * local player, each card first gets an extra animation at the depositor's seat.
 */
package com.game.phom.handler;

import com.badlogic.gdx.utils.a_2;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.b.callback.ResultCallback;
import com.app.audio.SoundPlayer;

class DepositHandler implements ResultCallback {
	final TalaCardTable screen;
	DepositHandler(TalaCardTable screen){
		this.screen = screen;
	}
	@Override
	public void onResult(Object v) {
		handle((DataObject) v);
		
	}
	public void handle(DataObject data){
		DataObject result = new DataObject(data);
		int seat = result.getInt("seat");
		SoundPlayer.playSoundWithVolume("strings/sound.plist", "GUI_BAI", false, 1);
		
		DataArray list_deposit = result.getArray("list_deposit");
		for (int i = 0; i < list_deposit.size(); i++) {
			DataObject deposit = list_deposit.getObject(i);
			a_2 cards = deposit.getIntArray("cards");
			int phom_id = deposit.getInt("phom_id");
			int target_seat = deposit.getInt("target");
			
			for (int j = 0; j < cards.b; j++) {
				// Another player's card first animates from the depositor's seat with code 4 and
				// the true flag. The local player's cards skip this step.
				if(seat != screen.tableState.mySeat)
					screen.animateCard(((Number)cards.a(j)).intValue(), seat, 4, true, null, -1, null);
				// phom_id 0 maps to code 7 and 1 to code 8. Any other value, e.g. 2 or 5, maps to
				// 9.
				screen.animateCard(((Number)cards.a(j)).intValue(), target_seat, phom_id == 0? 7: phom_id == 1? 8:9, false, null, 0.2f, null);			
			}
		}
		
	}
}
