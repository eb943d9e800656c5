/*
 * Builds the end-of-round popup for one seat on scene.chipEffects. The parts are the formatted
 * amount as text, a frame keyed by the score as an int, a rotating light_back sprite for positive
 * scores, and a win, lose or draw badge. Two action sequences are built, and each actor that uses
 * one gets its own copy. The stored startX is the time in seconds that both animations hold before
 * fading.
 */
package com.b.f.g.events;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.melsaro.table.round.BranchResult;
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
        // The delay argument is stored as startX and sets how long the popup stays before fading.
        this.startX = delaySec;
        this.result = seatResult;
        this.seat = seatIdx;
    }

    @Override
    public void run() {
        // The sequence moves down 60, then in 0.2 s fades in, scales to 1.6 and moves back up 60.
        // It holds startX − 1 s and fades out over 0.5 s before removing itself. With startX 3.0
        // that is 0.2 + 0.2 + 2.0 + 0.5 = 2.9 s.
        SequenceAction popupAnim = SequenceAction.sequence(
            MoveByAction.moveBy(0.2f, new Vector2(0.0f, -60.0f))
            , SpawnAction.spawn(
                FadeInAction.fadeIn(0.2f)
                , ScaleToAction.scaleTo(0.2f, 1.6f)
                , MoveByAction.moveBy(0.2f, new Vector2(0.0f, 60.0f))
            )
            , DelayAction.delay(this.startX - 1.0f)
            , FadeOutAction.fadeOut(0.5f)
            , RemoveSelf.removeSelf()
        );

        // The eased grow to 1.4 takes 0.5 s, then it holds the full startX, fades in 0.2 s and
        // removes itself.
        SequenceAction bounceAnim = SequenceAction.sequence(
            EaseOutAction.wrap(ScaleToAction.scaleTo(0.5f, 1.4f))
            , DelayAction.delay(this.startX)
            , FadeOutAction.fadeOut(0.2f)
            , RemoveSelf.removeSelf()
        );

        // A negative score flips the amount's sign: score −2 with amount 50 formats −50, while
        // score 0 or above formats 50 as is.
        String amountText = scene.formatChi(result.getScore() < 0 ? -result.getAmount() : result.getAmount());
        // Score 0 keeps the draw sprite; a positive score picks the win sprite, a negative one the
        // lose sprite.
        String frameSprite = "hoa_small.png";

        if (result.getScore() > 0) {
            frameSprite = "thang_small.png";
        } else if (result.getScore() < 0) {
            frameSprite = "thua_small.png";
        }

        scene.chipEffects.addText(amountText
            , scene.getCardPosition(seat, 26)
            , scene.adjustY(scene.getAreaY(seat, 26))
            , Color.WHITE
            , Color.BLACK
            , 2
            , 0.0f
            , this.startX);

        Actor actor = scene.chipEffects.addFrame((int) result.getScore()
            , scene.getCardPosition(seat, 24)
            , scene.adjustY(scene.getAreaY(seat, 24))
            , 2
            , popupAnim.copy());

        // The frame starts fully transparent, so the fade-in inside its popupAnim copy is what
        // makes it appear.
        actor.setModulateAlpha(true);
        actor.setColorAlpha(0);

        if (result.getScore() > 0) {
            scene.chipEffects.addAtlasSprite("atlas/animation.plist"
                , "light_back.png"
                , scene.getCardPosition(seat, 25)
                , scene.adjustY(scene.getAreaY(seat, 25))
                , 2
                , RepeatForeverAction.repeatForever(RotateBy.rotateBy(1.0f, 360.0f)));
        }

        Actor bounceActor = scene.chipEffects.addAtlasSprite("atlas/animation.plist"
            , frameSprite
            , scene.getCardPosition(seat, 25)
            , scene.adjustY(scene.getAreaY(seat, 25))
            , 2
            , bounceAnim.copy());

        // Starting at scale 1 lets the eased scale-to grow the badge to 1.4.
        bounceActor.setScale(1.0f);
    }
}
