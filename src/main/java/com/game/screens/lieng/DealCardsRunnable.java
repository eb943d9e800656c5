package com.game.screens.lieng;

import com.engine.actions.instant.CallFunc;
import com.engine.actions.interval.DelayTime;
import com.engine.actions.interval.ScaleTo;
import com.engine.actions.interval.Sequence;
import com.game.play.model.seat.SeatSlot;

class DealCardsRunnable implements Runnable {
	private final int seatIndex;
	final LiengTable owner;

	DealCardsRunnable(LiengTable table, int i) {
		owner = table;
		seatIndex = i;
	}

	@Override
	public void run() {
		if (owner.cardValues[0] >= 0) {
			if (owner.cardValues[0] <= 52) {
				float f = ((SeatSlot) owner.getSlots(seatIndex, 9).a(0)).transform.scale;
				// flip each card: shrink to zero width, swap its face, then grow back
				for (int i = 0; i < 3; i++)
					owner.seats.cards[owner.mySeat][i].getGroup().addAction(Sequence.create(ScaleTo.createXY(0.2F, 0.0F, f), DelayTime.create((float) i * 0.3F), CallFunc.create(new DealCardRunnable(this, i)), ScaleTo.createXY(0.2F,f, f)));

			}
		}
	}
}
