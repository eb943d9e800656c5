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

            for (final Integer cardId : (Iterable<Integer>) seatResult.getAllCards()) {
                ((CardActor) scene.tableState.pending.a(cardId)).setHighlight(false);
            }

            if (seatResult.getCardsDivisibleBy13().b > 0) {
                for (Integer cardId : (Iterable<Integer>) seatResult.getCardsDivisibleBy13()) {
                    final CardActor card = (CardActor) scene.tableState.pending.a(cardId);
                    card.setHighlight(true);

                    int origZ = card.getGroup().getZIndex();
                    final float origScale = card.getGroup().getScaleX();
                    card.getGroup().setZIndex(origZ + 100);
                    SequenceAction seq = SequenceAction.sequence(
                            ScaleToAction.scaleTo(0.2f, origScale + 0.4f)
                            , DelayAction.delay(this.topY - this.bottomY - 1.0f)
                            , ScaleToAction.scaleTo(0.3f, origScale)
                            , RunAction.run(new AnimationFinisher(this, card, origZ, origScale, seats))
                    );
                    card.getGroup().addAction(seq);
                }
            }

            scene.showSeatResult(targetSeat, 6, (BranchResult) seats.getResults().a(Integer.valueOf(targetSeat)), this.topY - this.bottomY - 1.0f);
        }
    }
}
