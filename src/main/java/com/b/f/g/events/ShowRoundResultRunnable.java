package com.b.f.g.events;

import com.badlogic.gdx.math.Vector2;
import com.engine.actions.Action;
import com.engine.actions.instant.RemoveSelf;
import com.engine.actions.interval.DelayTime;
import com.engine.actions.interval.FadeIn;
import com.engine.actions.interval.FadeOut;
import com.engine.actions.interval.MoveBy;
import com.engine.actions.interval.RepeatForever;
import com.engine.actions.interval.RotateBy;
import com.engine.actions.interval.ScaleTo;
import com.engine.actions.interval.Sequence;
import com.engine.actions.interval.Spawn;
import com.engine.actions.interval.ease.EaseOut;
import com.app.ui.Actor;
import com.game.play.maubinh.model.PlayerResult;

class ShowRoundResultRunnable implements Runnable {
	final MauBinhTable owner;

	private final PlayerResult rank;
	private final int seatIndex;

	private final float delay;
	ShowRoundResultRunnable(MauBinhTable maubinhtable, float f, PlayerResult result, int i) {
		owner = maubinhtable;
		delay = f;
		rank = result;
		seatIndex = i;
	}

	@Override
	public void run() {
		Sequence iconAction = Sequence.create(MoveBy.create(0.2F, new Vector2(0.0F, -60F)),Spawn.create(new Action[] { FadeIn.create(0.2F), ScaleTo.create(0.2F, 1.6F), MoveBy.create(0.2F, new Vector2(0.0F, 60F)) }), DelayTime.create(delay - 1.0F), FadeOut.create(0.5F), RemoveSelf.create());
		Sequence resultAction = Sequence.create(EaseOut.create(ScaleTo.create(0.5F, 1.4F)), DelayTime.create(delay), FadeOut.create(0.2F),RemoveSelf.create());
		String s = owner.formatChi(rank.getWinAmount() >= 0L ? rank.getChi() : -rank.getChi());
		String s1 = rank.getWinAmount() <= 0L ? rank.getWinAmount() >= 0L ? "hoa_small.png" : "thua_small.png" : "thang_small.png";
		owner.chipEffects.createLabel(s, owner.getX(seatIndex, 26),owner.getY(owner.getSeat(seatIndex, 26)), com.badlogic.gdx.graphics.b_2.c, com.badlogic.gdx.graphics.b_2.b, 2, 0.0F, delay);
		Actor actor = owner.chipEffects.createIcon((int) rank.getWinAmount(),owner.getX(seatIndex, 24), owner.getY(owner.getSeat(seatIndex, 24)), 2, iconAction.copy());
		actor.setModulateAlpha(true);
		actor.setColorAlpha(0);
		if (rank.getWinAmount() > 0L) {
			Actor actor1 = owner.chipEffects.createEffect("atlas/animation.plist","light_back.png", owner.getX(seatIndex, 25), owner.getY(owner.getSeat(seatIndex, 25)), 2,RepeatForever.create(RotateBy.create(1.0F, 360F)));
			actor1.setScale(1.4F);
		}
		if (owner.getMySeat() == rank.getSeat())
			if (rank.getWinAmount() >= 0L)
				owner.playSound("NHAT", 1.0F);
			else
				owner.playSound("BET", 1.0F);
		Actor actor2 = owner.chipEffects.createEffect("atlas/animation.plist", s1, owner.getX(seatIndex, 25),owner.getY(owner.getSeat(seatIndex, 25)), 2, resultAction.copy());
		actor2.setScale(1.5F);
	}
}
