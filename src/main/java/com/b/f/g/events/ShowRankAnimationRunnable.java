package com.b.f.g.events;

import com.badlogic.gdx.utils.as;
import com.engine.actions.interval.DelayTime;
import com.engine.actions.interval.FadeIn;
import com.engine.actions.interval.ScaleTo;
import com.engine.actions.interval.Sequence;
import com.engine.actions.interval.ease.EaseOut;
import com.app.ui.Actor;
import com.game.play.maubinh.model.PlayerResult;
import com.game.play.maubinh.model.RoundResult;

class ShowRankAnimationRunnable implements Runnable {
	final MauBinhTable owner;

	private final RoundResult playerRanks;

	ShowRankAnimationRunnable(MauBinhTable maubinhtable, RoundResult roundResult) {
		owner = maubinhtable;
		playerRanks = roundResult;
	}

	@Override
	public void run() {
		for (as entry : (Iterable<as>) playerRanks.getPlayerResults().c()) {
			int i = (Integer) entry.a;
			PlayerResult result = (PlayerResult) entry.b;
			if (result.getSpecialHand() != 0) {
				String s = owner.rules.getLabel(result.getSpecialHand());
				Actor actor = owner.chipEffects.createEffect("atlas/animation.plist", s, owner.getX(i, 25), owner.getY(owner.getSeat(i, 25)), 7,null);
				actor.setScale(4F);
				actor.setColorAlpha(0);
				actor.addAction(Sequence.create(DelayTime.create(0.5F),FadeIn.create(0.1F), EaseOut.create(ScaleTo.create(0.4F, 1.4F))));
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
