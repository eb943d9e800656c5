/*
 * Resets one seat when this message arrives. It puts the seat's button in viewing mode, clears the
 * host label when that seat was the host, and returns the three card slots, hiding them after an
 * animation. For the local player it also clears the seated flag, hides the bet buttons, and
 * explains the reason in a toast. When at most one seat still has a view, the countdown and the
 * begin text are cleared.
 */
package com.seldarel.table;

import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;
import com.game.choiceroom.ToastPopup;
import com.game.ui.board.data.ContextHolder;
import com.melsaro.table.ButtonWidget;
import com.melsaro.table.ViewMode;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

class PlayerJoinListener implements ResultCallback {

	final SeldarelTable table;
	
	PlayerJoinListener(SeldarelTable table) {
		this.table = table;
	}
	
	@Override
	public void onResult(Object source) {
		DataObject data = ((DataObject) source);
		onPlayerJoined(data);
	}
	
	public void onPlayerJoined(DataObject info) {
		// Shows the viewing marker while the local player has no seat in tableState.
		if (table.tableState.mySeat < 0) {
			Actor viewing = (Actor) ((LoaderContext) ((DataContainer) table.root).getProperty(0, LoaderContext.class)).getRootGroup().findNode("viewing");
			viewing.setVisible(true);
		}
		int seat = info.getInt("seat");
		int reason = info.getInt("reason");
		// The button update is skipped when no seat object exists for this index; the slot arrays
		// below are indexed by seat anyway.
		if (table.getSeat(seat) != null) {
			ButtonWidget btn = ((ButtonWidget) table.getSeat(seat).context);
			btn.mode = ViewMode.__VIEWING__; 
			btn.setHighlighted(false);
		}
		if (seat == table.hostSeat) {
			table.cuopChuongLabel.getGroup().stopAllActions();
			table.cuopChuongLabel.getGroup().setScale(0f);
			table.removeItem(table.cuopChuongLabel.getGroup());
		}
		table.showPlayerInfo(info);
		table.seatTable.slots[seat][0].setEnabled(true);
		// Each slot is placed for the seat and then again with target 6, and only slot 0's second
		// placement is animated. ViewingRevealTask is that call's callback, and it hides all three
		// slots.
		table.placeCard(table.seatTable.slots[seat][0].getGroup(), seat, 4, true);
		table.placeCardAnimated(table.seatTable.slots[seat][0].getGroup(), 6, 4,
				false, null, 0f, new ViewingRevealTask(this, seat));
		table.seatTable.slots[seat][1].setEnabled(true);
		table.seatTable.slots[seat][2].setEnabled(true);
		table.placeCard(table.seatTable.slots[seat][1].getGroup(), seat, 4, true);
		table.placeCard(table.seatTable.slots[seat][1].getGroup(), 6, 4, false);
		table.placeCard(table.seatTable.slots[seat][2].getGroup(), seat, 4, true);
		table.placeCard(table.seatTable.slots[seat][2].getGroup(), 6, 4, false);
		table.seatTable.labels[seat].getGroup().setVisible(false);
		// Only the local player's own seat, and only while amSeated is still true, so the toast
		// shows at most once.
		if (seat == table.mySeat && table.amSeated) {
			table.amSeated = false;
			table.hideBetButtons(false);
			// Reason 4 and reason 6 each select a toast text; any other reason shows no toast.
			if (reason == 4) {
				ToastPopup.getInstance().showText(table.getText("NOT_ENOUGHT_MONEY_PLAY"), 2f);
			} else if (reason == 6) {
				ToastPopup.getInstance().showText(table.getText("CONNECT_NOT_SAVE"), 2f);
			}
		} else if (table.tableState.mySeat >= 0) {
			Actor viewing = (Actor) ((LoaderContext) ((DataContainer) table.root).getProperty(0, LoaderContext.class)).getRootGroup().findNode("viewing");
			viewing.setVisible(false);
		}
		table.hideCardHint();
		int occupied = 0;
		for (int i = 0; i < table.tableState.seats.size; i++) {
			if (((ContextHolder) table.tableState.seats.get(i)).view != null) {
				occupied++;
			}
		}
		// Worked example: with two seat entries whose view is non-null, occupied is 2 and the
		// timer keeps running; with one or none it is reset.
		if (occupied <= 1) {
			table.timerView.resetTimer();
			table.beginText.setVisible(false);
			table.beginText.stopAllActions();
		}
	}
}
