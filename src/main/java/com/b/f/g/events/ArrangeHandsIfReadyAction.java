/*
 * Does the same layout pass as ArrangeHandsAction but with the opposite filter. It places the
 * three branches of seats whose special hand is 0, or of every seat when includeAll is set. Each
 * branch is drawn at once into area 5, 6 or 7.
 */
package com.b.f.g.events;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.as;
import com.melsaro.table.round.BranchResult;
import com.melsaro.table.round.GameRoundData;

/**
 * ArrangeHandsIfReadyAction - Xem bài nếu đủ điều kiện (có kết quả).
 */
class ArrangeHandsIfReadyAction implements Runnable {

    final MauBinhTable scene;
    private final GameRoundData seats;
    /**
     * When true, the special-hand check is bypassed, so every seat in the results is laid out.
     */
    private final boolean includeAll;

    ArrangeHandsIfReadyAction(MauBinhTable table, GameRoundData seatResults, boolean showAll) {
        this.scene = table;
        this.seats = seatResults;
        this.includeAll = showAll;
    }

    @Override
    public void run() {
        for (as entry : (Iterable<as>) seats.getResults().c()) {
            int seat = (Integer) entry.a;
            BranchResult result = (BranchResult) entry.b;

            if (this.includeAll || result.getSpecialHand() == 0) {
                for (int branch = 0; branch < 3; branch++) {
                    int zoneY = 5;
                    if (branch == 1)
                        zoneY = 6;
                    if (branch == 2)
                        zoneY = 7;

                    a_2 cards = result.getBranch(branch);
                    if (seat == scene.getMySeat()) {
                        scene.showCardsInstant(cards, seat, zoneY, false);
                        continue;
                    }

                    // Other seats get each branch drawn twice: first at area 4 with the true flag,
                    // then at its branch area with false.
                    a_2 hidden = result.getBranch(branch);
                    scene.showCardsInstant(hidden, seat, 4, true);
                    scene.showCardsInstant(hidden, seat, zoneY, false);
                }
            }
        }
    }
}
