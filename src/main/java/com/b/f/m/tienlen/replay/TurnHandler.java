package com.b.f.m.tienlen.replay;

import com.app.ui.Actor;
import com.b.callback.ResultCallback;
import com.b.model.DataObject;

/** fight_turn: whose turn it is and how long it lasts; on this player's turn the buttons light up and the hint is picked. */
class TurnHandler implements ResultCallback<DataObject>
{
	final TienLenTable table;

	TurnHandler(TienLenTable table)
	{
		this.table = table;
	}

	@Override
	public void onResult(DataObject data)
	{
		DataObject message = new DataObject(data);
		this.table.setSeatPosition(this.table.lastTurnSeat, 0.0F, 0.0F);
		this.table.lastTurnSeat = message.getInt("fight_turn");
		this.table.setSeatPosition(this.table.lastTurnSeat, 100.0F, message.getInt("time_wait") / 1000.0F);
		boolean myTurn = this.table.lastTurnSeat == this.table.tableState.mySeat;
		((Actor) this.table.scene.getNodes().get("button_danh")).setColorAlpha(myTurn ? 255 : 150);
		// the leader of a round plays something: skipping is open only when there are cards to beat
		((Actor) this.table.scene.getNodes().get("button_boluot")).setColorAlpha(myTurn && this.table.lastPattern.size > 0 ? 255 : 150);
		if (myTurn) {
			this.table.refreshSelected();
		}
	}
}
