package com.b.f.g.events;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.j;
import com.melsaro.table.round.BranchResult;
import com.engine.action.instant.ForeverAction;
import com.engine.action.interval.ColorAction;
import com.engine.action.interval.DelayAction;
import com.engine.action.interval.FadeAction;
import com.engine.action.interval.MoveBy;
import com.engine.action.interval.ParallelAction;
import com.engine.action.interval.RepeatAction;
import com.engine.action.interval.RotateBy;
import com.engine.action.interval.ScaleAction;
import com.engine.action.interval.SequenceAction;
import com.a.action.EaseOutAction;
import com.app.ui.Actor;

/**
 * ResultPopupAction - Hiển thị popup kết quả: thắng/thua/hòa và số tiền.
 */
class ResultPopupAction implements Runnable {

    final MauBinhTable scene;
    private final float startX;
    private final BranchResult result;
    private final int seat;

    ResultPopupAction(MauBinhTable table, float delaySec, BranchResult seatResult, int seatIdx) {
        this.scene = table;
        this.startX = delaySec;
        this.result = seatResult;
        this.seat = seatIdx;
    }

    @Override
    public void run() {
        SequenceAction popupAnim = SequenceAction.create(
            MoveBy.create(0.2f, new j(0.0f, -60.0f))
            , ParallelAction.create(
                ScaleAction.create(0.2f)
                , ColorAction.create(0.2f, 1.6f)
                , MoveBy.create(0.2f, new j(0.0f, 60.0f))
            )
            , DelayAction.create(this.startX - 1.0f)
            , FadeAction.create(0.5f)
            , ForeverAction.create()
        );

        SequenceAction bounceAnim = SequenceAction.create(
            EaseOutAction.create(ColorAction.create(0.5f, 1.4f))
            , DelayAction.create(this.startX)
            , FadeAction.create(0.2f)
            , ForeverAction.create()
        );

        String amountText = scene.formatChi(result.getScore() < 0 ? -result.getAmount() : result.getAmount());
        String frameSprite = "hoa_small.png";

        if (result.getScore() > 0) {
            frameSprite = "thang_small.png";
        } else if (result.getScore() < 0) {
            frameSprite = "thua_small.png";
        }

        scene.chipEffects.addText(amountText
            , scene.getCardPosition(seat, 26)
            , scene.adjustY(scene.getAreaY(seat, 26))
            , b_2.c
            , b_2.b
            , 2
            , 0.0f
            , this.startX);

        Actor actor = scene.chipEffects.addFrame((int) result.getScore()
            , scene.getCardPosition(seat, 24)
            , scene.adjustY(scene.getAreaY(seat, 24))
            , 2
            , popupAnim.copy());

        actor.setModulateAlpha(true);
        actor.setColorAlpha(0);

        if (result.getScore() > 0) {
            scene.chipEffects.addAtlasSprite("atlas/animation.plist"
                , "light_back.png"
                , scene.getCardPosition(seat, 25)
                , scene.adjustY(scene.getAreaY(seat, 25))
                , 2
                , RepeatAction.create(RotateBy.create(1.0f, 360.0f)));
        }

        Actor bounceActor = scene.chipEffects.addAtlasSprite("atlas/animation.plist"
            , frameSprite
            , scene.getCardPosition(seat, 25)
            , scene.adjustY(scene.getAreaY(seat, 25))
            , 2
            , bounceAnim.copy());

        bounceActor.setScale(1.0f);
    }
}
