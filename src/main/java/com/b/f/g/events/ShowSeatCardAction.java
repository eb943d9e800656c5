/*
 * Reveals one branch for every seat without a special hand, then shows that seat's result for the
 * branch with a duration argument of 4. The local seat draws its own hand for that branch. Other
 * seats draw the result's branch at area 4 with the true flag first, then at the target area.
 */
package com.b.f.g.events;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.as;
import com.melsaro.table.round.BranchResult;
import com.melsaro.table.round.GameRoundData;

/**
 * ShowSeatCardAction - Xem bài của 1 vị trí cụ thể trên tay.
 */
class ShowSeatCardAction implements Runnable {

    final MauBinhTable scene;
    private final GameRoundData seats;
    private final int seatIndex;

    ShowSeatCardAction(MauBinhTable scene, GameRoundData seatResults, int seatIdx) {
        this.scene = scene;
        this.seats = seatResults;
        this.seatIndex = seatIdx;
    }

    @Override
    public void run() {
        for (as entry : (Iterable<as>) seats.getResults().c()) {
            int seat = (Integer) entry.a;
            BranchResult result = (BranchResult) entry.b;
            if (result.getSpecialHand() != 0) continue;

            if (seat == scene.getMySeat()) {
                a_2 localHand = scene.getSeatHand(seatIndex);
                // Branch 2 goes to area 14; branches 0 and 1 both go to area 15.
                scene.showCardsInstant(localHand, seat, seatIndex == 2 ? 14 : 15, false);
            } else {
                a_2 backHandView = result.getBranch(seatIndex);
                scene.showCardsInstant(backHandView, seat, 4, true);
                scene.showCardsInstant(backHandView, seat, seatIndex == 2 ? 14 : 15, false);
            }
            scene.showSeatResult(seat, seatIndex, result, 4.0f);
        }
    }
}
