/*
 * Runs the round-end reveal. For each seat result it first clears the highlight on all that seat's
 * cards. Each winning card is brought to the front, grown, held and shrunk back, and
 * AnimationFinisher restores it afterwards. The scene also shows that seat's result at index 6 for
 * the same hold. topY and bottomY are durations in seconds; their difference minus one sets that
 * hold.
 */
package com.b.f.g.events;

import com.badlogic.gdx.utils.as;
import com.game.screens.choiceroom.table.CardActor;
import com.melsaro.table.round.BranchResult;
import com.melsaro.table.round.GameRoundData;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;

/**
 * RoundEndAnimation - Animate kết thúc ván chơi.
 */
class RoundEndAnimation implements Runnable {

    final MauBinhTable scene;
    private final GameRoundData seats;
    private final float topY;
    private final float bottomY;

    RoundEndAnimation(MauBinhTable table, GameRoundData seatResults, float sortTopSeconds, float showDelay) {
        this.scene = table;
        this.seats = seatResults;
        this.topY = sortTopSeconds;
        this.bottomY = showDelay;
    }

    @Override
    public void run() {
        for (as entry : (Iterable<as>) seats.getResults().c()) {
            final int targetSeat = (Integer) entry.a;
            final BranchResult seatResult = (BranchResult) entry.b;

            for (final Integer cardId : seatResult.getAllCardIds()) {
                ((CardActor) scene.tableState.cardViews.a(cardId)).setHighlighted(false);
            }

            if (seatResult.getWinningCount() > 0) {
                for (Integer cardId : seatResult.getWinningCardIds()) {
                    final CardActor card = (CardActor) scene.tableState.cardViews.a(cardId);
                    card.setHighlighted(true);

                    int origZ = card.getActor().getZOrder();
                    final float origScale = card.getActor().getScale();
                    // Adding 100 to the z-order draws the card above its neighbours. origZ and
                    // origScale go to AnimationFinisher so it can restore them.
                    card.getActor().setZOrder(origZ + 100);
                    // Example: topY 5 and bottomY 1 give a 0.2 s grow to scale +0.4, a 3 s hold
                    // and a 0.3 s shrink.
                    SequenceAction seq = SequenceAction.sequence(
                            ScaleToAction.scaleTo(0.2f, origScale + 0.4f)
                            , DelayAction.delay(this.topY - this.bottomY - 1.0f)
                            , ScaleToAction.scaleTo(0.3f, origScale)
                            , RunAction.run(new AnimationFinisher(this, card, origZ, origScale, seats))
                    );
                    card.getActor().addAction(seq);
                }
            }

            scene.showSeatResult(targetSeat, 6, (BranchResult) seats.getResults().a(Integer.valueOf(targetSeat)), this.topY - this.bottomY - 1.0f);
        }
    }
}
