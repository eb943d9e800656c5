/*
 * For one branch index, goes over the round results of seats without a special hand. For other
 * seats it takes that branch's cards off the scene and hides them. For the local seat, if
 * roomState still holds cards, it redraws its own hand for that branch into area 11, 12 or 13.
 * Afterwards it removes seat actor 3 from the table message.
 */
package com.b.f.g.events;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.as;
import com.game.screens.choiceroom.table.CardActor;
import com.melsaro.table.round.BranchResult;
import com.melsaro.table.round.GameRoundData;

/**
 * ClearHandsAction - Xóa bài trên tay người chơi tại 1 vị trí.
 */
class ClearHandsAction implements Runnable {

    final MauBinhTable scene;
    private final GameRoundData seats;
    /**
     * The index selects the result branch to remove and the local area: 0 maps to 11, 1 to 12, 2
     * to 13. Any other value makes the local seat draw nothing.
     */
    private final int seatIndex;

    ClearHandsAction(MauBinhTable scene, GameRoundData seatResults, int seatIdx) {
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

            if (seat != scene.getMySeat()) {
                a_2 cardIds = result.getBranch(seatIndex);
                for (int idx = 0; idx < cardIds.b; idx++) {
                    int cardId = (Integer) cardIds.a(idx);
                    CardActor card = (CardActor) scene.tableState.cardViews.a(cardId);
                    scene.removeCardActor(card.getActor());
                    card.getActor().setVisible(false);
                }
            } else if (scene.roomState.cards.b > 0) {
                if (seatIndex == 0) {
                    a_2 localHand = scene.getSeatHand(seatIndex);
                    scene.showCardsInstant(localHand, scene.getMySeat(), 11, false);
                } else if (seatIndex == 1) {
                    a_2 localHand = scene.getSeatHand(seatIndex);
                    scene.showCardsInstant(localHand, scene.getMySeat(), 12, false);
                } else if (seatIndex == 2) {
                    a_2 localHand = scene.getSeatHand(seatIndex);
                    scene.showCardsInstant(localHand, scene.getMySeat(), 13, false);
                }
            }
        }
        // Runs once after the loop, even when no seat matched.
        scene.tableMessage.removeSeatActor(3);
    }
}
