/*
 * Runnable that shows one seat's round outcome after the win is settled. It shows a chi label, an
 * amount icon, a spinning light for winners, and a win, lose or draw badge, and it plays a sound
 * for the local player. delay sets how long the label, icon and badge stay up before fading.
 */
package com.b.f.g.events;

import com.badlogic.gdx.math.Vector2;
import com.a.action.EaseOutAction;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.MoveByAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.RepeatForeverAction;
import com.engine.actions.interval.RotateBy;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.SpawnAction;
import com.app.ui.Actor;
import com.melsaro.table.round.BranchResult;

class ShowRoundResultRunnable implements Runnable {
	final MauBinhTable owner;

	private final BranchResult rank;
	private final int seatIndex;

	private final float delay;
	ShowRoundResultRunnable(MauBinhTable maubinhtable, float f, BranchResult result, int i) {
		owner = maubinhtable;
		delay = f;
		rank = result;
		seatIndex = i;
	}

	@Override
	public void run() {
		// Icon timeline: it dips 60 down in 0.2 s, then fades in, grows to 1.6 and rises 60 at
		// once over 0.2 s. It holds for delay−1, fades over 0.5 s and removes itself, so delay 3
		// gives 2.9 s in all.
		SequenceAction iconAction = SequenceAction.sequence(MoveByAction.moveBy(0.2F, new Vector2(0.0F, -60F)),SpawnAction.spawn(new Callback[] { FadeInAction.fadeIn(0.2F), ScaleToAction.scaleTo(0.2F, 1.6F), MoveByAction.moveBy(0.2F, new Vector2(0.0F, 60F)) }), DelayAction.delay(delay - 1.0F), FadeOutAction.fadeOut(0.5F), RemoveSelf.removeSelf());
		// Badge timeline: it eases to 1.4 over 0.5 s, holds for delay, fades over 0.2 s and
		// removes itself, so delay 3 lasts 3.7 s.
		SequenceAction resultAction = SequenceAction.sequence(EaseOutAction.wrap(ScaleToAction.scaleTo(0.5F, 1.4F)), DelayAction.delay(delay), FadeOutAction.fadeOut(0.2F),RemoveSelf.removeSelf());
		// The chi is negated for a loss: chi 3 with win amount −100 formats −3. A zero amount
		// keeps it positive.
		String s = owner.formatChi(rank.getWinAmount() >= 0L ? rank.getChi() : -rank.getChi());
		// A positive amount picks thang_small.png, a negative one thua_small.png and zero
		// hoa_small.png.
		String s1 = rank.getWinAmount() <= 0L ? rank.getWinAmount() >= 0L ? "hoa_small.png" : "thua_small.png" : "thang_small.png";
		owner.chipEffects.createLabel(s, owner.getX(seatIndex, 26),owner.getY(owner.getSeat(seatIndex, 26)), com.badlogic.gdx.graphics.Color.WHITE, com.badlogic.gdx.graphics.Color.BLACK, 2, 0.0F, delay);
		Actor actor = owner.chipEffects.createIcon((int) rank.getWinAmount(),owner.getX(seatIndex, 24), owner.getY(owner.getSeat(seatIndex, 24)), 2, iconAction.copy());
		actor.setModulateAlpha(true);
		// The icon starts transparent so the fade-in inside iconAction reveals it.
		actor.setColorAlpha(0);
		// Only winners get the light behind the badge. It turns 360° each second, repeating.
		if (rank.getWinAmount() > 0L) {
			Actor actor1 = owner.chipEffects.createEffect("atlas/animation.plist","light_back.png", owner.getX(seatIndex, 25), owner.getY(owner.getSeat(seatIndex, 25)), 2,RepeatForeverAction.repeatForever(RotateBy.rotateBy(1.0F, 360F)));
			actor1.setScale(1.4F);
		}
		// Checks rank.getSeat() against the local seat, not seatIndex. A zero amount plays NHAT,
		// as a win does.
		if (owner.getMySeat() == rank.getSeat())
			if (rank.getWinAmount() >= 0L)
				owner.playSound("NHAT", 1.0F);
			else
				owner.playSound("BET", 1.0F);
		// The badge shares anchor 25 with the light. It starts at 1.5 and eases to 1.4.
		Actor actor2 = owner.chipEffects.createEffect("atlas/animation.plist", s1, owner.getX(seatIndex, 25),owner.getY(owner.getSeat(seatIndex, 25)), 2, resultAction.copy());
		actor2.setScale(1.5F);
	}
}
