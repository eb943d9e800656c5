/*
 * Handles the reply after joining a game. It applies the join data and refreshes the seats, then
 * hides the viewing marker if tableState already has a seat. When the reply allows seating, it
 * records the host, seat and playing flag, and sets the player's seat button to playing or viewing
 * mode.
 */
package com.seldarel.table;

import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.melsaro.table.ButtonWidget;
import com.melsaro.table.ViewMode;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.audio.SoundPlayer;

class JoinGameListener implements ResultCallback {

	final SeldarelTable table;
	
	JoinGameListener(SeldarelTable table) {
		this.table = table;
	}
	
	@Override
	public void onResult(Object source) {
		DataObject data = ((DataObject) source);
		onJoinedGame(data);
	}
	
	public void onJoinedGame(DataObject info) {
		table.applyJoinInfo(info);
		table.refreshSeats2();
		// Reads tableState.mySeat after applyJoinInfo and refreshSeats2 have run on this reply.
		if (table.tableState.mySeat >= 0) {
			Actor viewing = (Actor) ((LoaderContext) ((DataContainer) table.getGroup()).getProperty(0, LoaderContext.class)).getRootGroup().findNode("viewing");
			viewing.setVisible(false);
		}
		int canSeat = info.getInt("can_seat");
		if (canSeat == 1) {
			table.amSeated = true;
			SoundPlayer.playSound("strings/sound.plist", "BAT_DAU_GAME", false);
			table.hostSeat = info.getInt("host_id");
			table.resultShown = info.getBool("is_playing");
			int state = info.getInt("state");
			// Must be set before the getSeat lookup below, which reads the button for this seat.
			table.mySeat = info.getInt("seat");
			ButtonWidget btn = ((ButtonWidget) table.getSeat(table.mySeat).context);
			// State 1 selects playing mode and 2 viewing mode; any other value leaves the button's
			// mode unchanged.
			if (state == 1) {
				btn.mode = ViewMode.__PLAYING__;
			} else if (state == 2) {
				btn.mode = ViewMode.__VIEWING__;
			}
			table.getSeat(table.hostSeat).context.setHighlighted(true);
		}
	}
	
}
