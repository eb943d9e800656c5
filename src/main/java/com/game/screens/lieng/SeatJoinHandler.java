/*
 * Server callback for a seat join. The result is cast to DataObject, and the table applies the
 * room info and requests seats every time. Seat fields are read only when can_seat is 1.
 */
package com.game.screens.lieng;

import com.app.ui.Actor;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

class SeatJoinHandler implements ResultCallback {
	final LiengTable owner;

	SeatJoinHandler(LiengTable table) {
		owner = table;
	}

	public void onSeatJoined(DataObject dataobject) {
		owner.applyRoomInfo(dataobject);
		owner.requestSeats();
		// Checks seatGrid.currentSeat, not seats.currentSeat. A value of 0 or more hides the
		// viewing label.
		if (owner.seatGrid.currentSeat >= 0) {
			Actor actor = (Actor) ((LoaderContext) ((DataContainer) owner.getGroup()).getProperty(0, LoaderContext.class)).getRoot().getChild("viewing");
			actor.setVisible(false);
		}
		// Any value other than 1 leaves seated, mySeat and the money untouched.
		if (dataobject.getInt("can_seat") == 1) {
			owner.seated = true;
			LiengTable.setSeated(owner, true);
			owner.joinLabel.setVisible(true);
			owner.mySeat = dataobject.getInt("seat");
			// The join label moves to slot 10 of the seat just assigned.
			owner.moveToSeat(owner.joinLabel, owner.mySeat, 10, true);
			owner.roundState = dataobject.getInt("state");
			// roundState 1 marks the round active and hides the action buttons.
			if (owner.roundState == 1) {
				LiengTable.setRoundActive(owner, true);
				owner.hideActionButtons();
			}
			long l = dataobject.getLong("money_join");
			// money_join goes into the context of the seat set above.
			owner.getSeatContext(owner.mySeat).context.setMoney(l);
		}
	}

	@Override
	public void onResult(Object obj) {
		onSeatJoined((DataObject) obj);
	}
}
