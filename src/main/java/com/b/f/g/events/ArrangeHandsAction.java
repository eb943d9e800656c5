/*
 * Lays out the three branches of each seat whose result has a nonzero special hand, drawing each
 * branch's cards at once without animation. Seats with special hand 0 are skipped here;
 * ArrangeHandsIfReadyAction is the pass that places them.
 */
package com.b.f.g.events;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.as;
import com.melsaro.table.round.BranchResult;
import com.melsaro.table.round.GameRoundData;

/**
 * ArrangeHandsAction - Sắp xếp bài trên tay người chơi.
 */
class ArrangeHandsAction implements Runnable {

    final MauBinhTable scene;
    private final GameRoundData seats;

    ArrangeHandsAction(MauBinhTable table, GameRoundData seatResults) {
        this.scene = table;
        this.seats = seatResults;
    }

    @Override
    public void run() {
        for (as entry : (Iterable<as>) seats.getResults().c()) {
            int seat = (Integer) entry.a;
            BranchResult result = (BranchResult) entry.b;
            if (result.getSpecialHand() == 0) continue;

            for (int branch = 0; branch < 3; branch++) {
                int areaId;
                // Branch 0 maps to area 5, branch 1 to area 6 and branch 2 to area 7; the second
                // check overrides the default of 5 for branch 2.
                if (branch == 1) {
                    areaId = 6;
                } else {
                    areaId = 5;
                }
                if (branch == 2) {
                    areaId = 7;
                }

                a_2 cards = result.getBranch(branch);
                if (seat == scene.getMySeat()) {
                    scene.showCardsInstant(cards, seat, areaId, false);
                    continue;
                }

                // Other seats get each branch drawn twice: first at area 4 with the true flag,
                // then at the branch's own area with false.
                a_2 backCards = result.getBranch(branch);
                scene.showCardsInstant(backCards, seat, 4, true);
                scene.showCardsInstant(backCards, seat, areaId, false);
            }
        }
    }
}
