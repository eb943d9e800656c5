/*
 * Runs as the last step of the scale sequence RoundEndAnimation builds for each winning card. It
 * puts the card back at the z-order and scale captured before the pop-up, then turns the highlight
 * on for every card id of every seat result in the round data.
 */
package com.b.f.g.events;

import com.badlogic.gdx.utils.as;
import com.game.screens.choiceroom.table.CardActor;
import com.melsaro.table.round.BranchResult;
import com.melsaro.table.round.GameRoundData;

/**
 * AnimationFinisher - Callback sau khi hiệu ứng card hoàn tất.
 */
class AnimationFinisher implements Runnable {

    final RoundEndAnimation parent;
    private final CardActor card;
    private final int zOrder;
    private final float startX;
    private final GameRoundData seats;

    AnimationFinisher(RoundEndAnimation parent, CardActor card, int zOrder, float startX, GameRoundData seats) {
        this.parent = parent;
        this.card = card;
        this.zOrder = zOrder;
        this.startX = startX;
        this.seats = seats;
    }

    @Override
    public void run() {
        card.getActor().setZOrder(this.zOrder);
        // startX carries the scale read from the card before the grow step, so this undoes the
        // +0.4 scale-up.
        card.getActor().setScale(this.startX);

        for (as entry : (Iterable<as>) this.seats.getResults().c()) {
            int seat = (Integer) entry.a;
            BranchResult res = (BranchResult) entry.b;

            for (Integer cardId : res.getAllCardIds()) {
                ((CardActor) parent.scene.tableState.cardViews.a(cardId)).setHighlighted(true);
            }
        }
    }
}
