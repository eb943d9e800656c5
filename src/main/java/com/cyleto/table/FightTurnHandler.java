package com.cyleto.table;

import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/**
 * fight_turn: whose turn it is and how long it lasts; on this player's turn the buttons light up and the hint is picked.
 * A turn ends the declaring that the deal opened: its countdown and declare panels go, the pass button comes back.
 */
class FightTurnHandler implements ResultCallback<DataObject> {
	final SamTable table;

	FightTurnHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		DataObject message = new DataObject(data);
		this.table.opponentPanel.reset();
		((Actor) this.table.scene.getRoot().findActor("bg_control_6")).setVisible(false);
		((Actor) this.table.scene.getRoot().findActor("bg_control_7")).setVisible(false);
		((Actor) this.table.scene.getRoot().findActor("button_boluot")).setVisible(true);
		this.table.setSeatSize(this.table.turnSeat, 0.0f, 0.0f);
		this.table.turnSeat = message.getInt("fight_turn");
		this.table.setSeatSize(this.table.turnSeat, 100.0f, message.getInt("time_wait") / 1000.0f);
		boolean myTurn = this.table.turnSeat == this.table.tableState.mySeat;
		((Actor) this.table.scene.getRoot().findActor("button_danh")).setColorAlpha(myTurn ? 255 : 150);
		// the leader of a round plays something: skipping is open only when there are cards to beat
		((Actor) this.table.scene.getRoot().findActor("button_boluot")).setColorAlpha(myTurn && this.table.previousCards.size > 0 ? 255 : 150);
		if (myTurn) {
			this.table.suggestCards();
		}
	}
}
