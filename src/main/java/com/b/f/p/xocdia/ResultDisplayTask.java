/*
 * Settles one seat at match end: it collects the seat's revealed chips from every bet slot, syncs
 * the shown balance with the player's data and floats a win or loss badge with the net amount. The
 * constructor captures the net change, the seat, the owner's user id and the amount for each slot.
 * When run, it rechecks the seat's owner, so the balance update, labels and sounds apply only if
 * the same user still sits there. The chip animations play in every case. A zero net change shows
 * no label, plays no sound and sets the silent flag on each animation.
 */
package com.b.f.p.xocdia;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.game.net.Alignment;
import com.game.ui.board.data.ContextHolder;
import com.game.screens.data.UserCache;
import com.client.game.widget.TextStyle;
import com.b.model.NumberFormatter;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.SpawnAction;

class ResultDisplayTask implements Runnable {

    final FinishMatchHandler owner;
    /**
     * Net change for the seat: positive shows the win badge, negative the loss badge and zero
     * neither; it is never added to the balance.
     */
    private final long delta;
    private final int seat;
    private final String userId;
    private final Array amounts;

    /**
     * Removes the revealed bets of a seat, syncs the balance and shows a floating net result.
     *
     * @param seat   seat whose revealed chips are collected.
     * @param userId owner of the seat when the result was computed.
     * @param chips  revealed amounts indexed by bet slot.
     */
    ResultDisplayTask(FinishMatchHandler owner, long money, int seat, String userId, Array chips) {
        this.owner = owner;
        this.delta = money;
        this.seat = seat;
        this.userId = userId;
        this.amounts = chips;
    }

    @Override
    public void run() {
        // Passed as the sixth argument of every animateChips call; true only when the net change
        // is exactly zero.
        boolean silent = delta == 0L;

        ContextHolder player = owner.table.getSeatPlayer(seat);
        if (player != null && userId.compareTo(player.view.getString("user_id")) != 0) {
            // The seat has a new owner; nobody collects the old chips
            player = null;
        }

        for (int chip = 0; chip < amounts.size; chip++) {
            // Same slot-to-area mapping as the refund: slots 0, 1, 2 and 4 keep their index, 3
            // goes to area 5 and 5 to area 3; the second amount is fixed at zero here.
            switch (chip) {
                case 0: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(), 0L,
                            Vector2.Zero, 0, seat, silent, true);
                    break;
                }
                case 1: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(), 0L,
                            Vector2.Zero, 1, seat, silent, true);
                    break;
                }
                case 2: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(), 0L,
                            Vector2.Zero, 2, seat, silent, true);
                    break;
                }
                case 3: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(), 0L,
                            Vector2.Zero, 5, seat, silent, true);
                    break;
                }
                case 4: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(), 0L,
                            Vector2.Zero, 4, seat, silent, true);
                    break;
                }
                case 5: {
                    owner.table.animateChips(
                            -((Number) amounts.get(chip)).longValue(), 0L,
                            Vector2.Zero, 3, seat, silent, true);
                    break;
                }
            }
        }

        if (player != null) {
            // The balance is read from the player's money value rather than computed from delta;
            // for the local seat, the cached user money is set to the same value.
            player.context.setMoney(player.view.getLong("money"));

            if (seat == owner.table.tableState.mySeat) {
                UserCache.userData.money = player.view.getLong("money");
            }

            // Anchor point 15 units below the seat group's position; the badge is placed there
            // with BOTTOM alignment and the amount with TOP alignment.
            Vector2 labelPos = new Vector2(player.context.getGroup().getPosition()).add(new Vector2(0.0f, -15.0f));
            if (delta > 0L) {
                // Each label fades in over 0.45 s while scaling to 0.75 (badge) or 1.25 (amount),
                // holds for 2.5 s, fades out in 0.25 s and removes itself, about 3.2 s in all.
                owner.table.infoPanel.showImage("atlas/animation.plist", "thang.png",
                        labelPos, Alignment.BOTTOM, 0,
                        SequenceAction.sequence(SpawnAction.spawn(new Callback[]{FadeInAction.fadeIn(0.45f), ScaleToAction.scaleTo(0.45f, 0.75f)}),
                                DelayAction.delay(2.5f), FadeOutAction.fadeOut(0.25f),
                                RemoveSelf.removeSelf())).setLayer(0);
                owner.table.infoPanel.showText(0, labelPos, Alignment.TOP, TextStyle.YELLOW,
                        NumberFormatter.formatShort(delta),
                        SequenceAction.sequence(SpawnAction.spawn(new Callback[]{FadeInAction.fadeIn(0.45f), ScaleToAction.scaleTo(0.45f, 1.25f)}),
                                DelayAction.delay(2.5f), FadeOutAction.fadeOut(0.25f),
                                RemoveSelf.removeSelf())).setLayer(0);

                // A win plays the win sound only for the local seat; other winning seats get the
                // money-back sound.
                if (seat == owner.table.tableState.mySeat) {
                    com.app.audio.SoundPlayer.playOnce("strings/sound.plist", "XOC_DIA_WIN");
                } else {
                    com.app.audio.SoundPlayer.playOnce("strings/sound.plist", "XOC_DIA_MONEY_BACK");
                }
            } else if (delta < 0L) {
                owner.table.infoPanel.showImage("atlas/animation.plist", "thua.png",
                        labelPos, Alignment.BOTTOM, 0,
                        SequenceAction.sequence(SpawnAction.spawn(new Callback[]{FadeInAction.fadeIn(0.45f), ScaleToAction.scaleTo(0.45f, 0.75f)}),
                                DelayAction.delay(2.5f), FadeOutAction.fadeOut(0.25f),
                                RemoveSelf.removeSelf())).setLayer(0);
                // The amount is negated before formatting and the minus sign is added in front, so
                // a delta of -5000 shows as a minus followed by the short form of 5000.
                owner.table.infoPanel.showText(0, labelPos, Alignment.TOP, TextStyle.WHITE_SMALL,
                        "-" + NumberFormatter.formatShort(-delta),
                        SequenceAction.sequence(SpawnAction.spawn(new Callback[]{FadeInAction.fadeIn(0.45f), ScaleToAction.scaleTo(0.45f, 1.25f)}),
                                DelayAction.delay(2.5f), FadeOutAction.fadeOut(0.25f),
                                RemoveSelf.removeSelf())).setLayer(0);

                // Losses at other seats play no sound.
                if (seat == owner.table.tableState.mySeat) {
                    com.app.audio.SoundPlayer.playOnce("strings/sound.plist", "XOC_DIA_LOSE");
                }
            }
        }
    }
}
