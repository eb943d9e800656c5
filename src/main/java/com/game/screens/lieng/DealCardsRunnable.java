/*
 * Flips the local seat's three cards face up, but only when cardValues[0] lies in 0–52. Each card
 * shrinks to zero width, DealCardRunnable swaps its face, and then it grows back.
 */
package com.game.screens.lieng;

import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.game.ui.board.data.ViewState;

class DealCardsRunnable implements Runnable {
	private final int seatIndex;
	final LiengTable owner;

	DealCardsRunnable(LiengTable table, int i) {
		owner = table;
		seatIndex = i;
	}

	@Override
	public void run() {
		// Only cardValues[0] is checked; the other two values are used as they are.
		if (owner.cardValues[0] >= 0) {
			if (owner.cardValues[0] <= 52) {
				// The first slot of getSlots(seatIndex, 9) gives the scale kept as height while
				// the card is squeezed and restored as width afterwards.
				float f = ((ViewState) owner.getSlots(seatIndex, 9).a(0)).transform.scale;
				// flip each card: shrink to zero width, swap its face, then grow back
				for (int i = 0; i < 3; i++)
					owner.seats.cards[owner.mySeat][i].getGroup().addAction(SequenceAction.sequence(ScaleToAction.scaleTo(0.2F, 0.0F, f), DelayAction.delay((float) i * 0.3F), RunAction.run(new DealCardRunnable(this, i)), ScaleToAction.scaleTo(0.2F,f, f)));

			}
		}
	}
}
