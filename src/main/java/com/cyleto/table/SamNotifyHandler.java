package com.cyleto.table;

import com.b.callback.ResultCallback;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.badlogic.gdx.utils.Array;

/**
 * finish_sam: the match ends on the declared sâm; each seat shows whether it won or lost the sâm, its money and,
 * for the others, the cards left in their hands.
 */
class SamNotifyHandler implements ResultCallback<DataObject> {
	final SamTable table;

	SamNotifyHandler(SamTable table) {
		this.table = table;
	}

	@Override
	public void onResult(DataObject data) {
		DataArray results = new DataObject(data).getArray("game_result");
		for (int i = 0; i < this.table.tableState.entries.size; i++) {
			SeatModel seatModel = (SeatModel) this.table.tableState.entries.get(i);
			seatModel.seatView.getGroup().setVisible(false);
			this.table.removeItem(seatModel.seatView.getGroup());
		}
		for (int i = 0; i < results.size(); i++) {
			DataObject result = results.getObject(i);
			SamTable.showCardsPlayed(this.table, result.getInt("seat"), result.getLong("money_change"), result.getLong("total_money"),
					new Array<Integer>(result.getIntArray("card_remains")));
		}
		for (int i = 0; i < 4; i++) {
			this.table.setSeatSize(i, 0.0f, 0.0f);
		}
	}
}
