/*
 * Runnable that, for each player with a nonzero special hand, pops a label effect at the seat and
 * plays a sound if it is the local player. The label name comes from the table's rules for that
 * hand value.
 */
package com.b.f.g.events;

import com.badlogic.gdx.utils.as;
import com.a.action.EaseOutAction;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.app.ui.Actor;
import com.melsaro.table.round.BranchResult;
import com.melsaro.table.round.GameRoundData;

class ShowRankAnimationRunnable implements Runnable {
	final MauBinhTable owner;

	private final GameRoundData playerRanks;

	ShowRankAnimationRunnable(MauBinhTable maubinhtable, GameRoundData roundResult) {
		owner = maubinhtable;
		playerRanks = roundResult;
	}

	@Override
	public void run() {
		for (as entry : (Iterable<as>) playerRanks.getPlayerResults().c()) {
			int i = (Integer) entry.a;
			BranchResult result = (BranchResult) entry.b;
			// A special hand of 0 shows nothing for that seat.
			if (result.getSpecialHand() != 0) {
				String s = owner.rules.getLabel(result.getSpecialHand());
				// The effect is placed at the seat's anchor 25 on layer 7.
				Actor actor = owner.chipEffects.createEffect("atlas/animation.plist", s, owner.getX(i, 25), owner.getY(owner.getSeat(i, 25)), 7,null);
				actor.setScale(4F);
				// The effect starts at 4x and invisible, so it appears after 0.5 s and then eases
				// down to 1.4 over 0.4 s.
				actor.setColorAlpha(0);
				actor.addAction(SequenceAction.sequence(DelayAction.delay(0.5F),FadeInAction.fadeIn(0.1F), EaseOutAction.wrap(ScaleToAction.scaleTo(0.4F, 1.4F))));
				// Only the local seat plays a sound. A hand of -1 plays BINH_LUNG and any other
				// nonzero value plays MAU_BINH; the continue skips the second call.
				if (owner.getMySeat() == i) {
					if (result.getSpecialHand() == -1) {
						owner.playSound("BINH_LUNG", 1.0F);
						continue;
					}
					owner.playSound("MAU_BINH", 1.0F);
				}
			}
		}
	}
}
