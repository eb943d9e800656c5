/*
 * Builds the shake that follows the bat animation at the start of a round. It queues one action
 * sequence on bat and an identical one on dia. Each is a 0.25 s delay, the shuffle sound, a
 * diagonal shake and a closing ShuffleFinishTask.
 */
package com.b.f.p.xocdia;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.app.ui.Actor;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.MoveByAction;
import com.engine.actions.interval.RunAction;
import com.engine.actions.interval.SequenceAction;

class ShuffleAnimation implements Runnable {

    final NewMatchHandler handler;
    private final Actor batView;
    private final Actor diaView;

    ShuffleAnimation(NewMatchHandler handler, Actor batView, Actor diaView) {
        this.handler = handler;
        this.batView = batView;
        this.diaView = diaView;
    }

    @Override
    public void run() {
        // Single legs move 10 units in each axis over 0.035 s and double legs 20 units over 0.07
        // s. The twelve moves take 0.56 s, so each sequence ends about 0.81 s after it starts,
        // counting its 0.25 s delay.
        float duration = 0.035f;
        float distance = 10.0f;

        for (int playIndex = 0; playIndex < 2; playIndex++) {
            Array shakeSequence = new Array();
            shakeSequence.add(DelayAction.delay(0.25f));
            shakeSequence.add(RunAction.run(new ShuffleSoundTask(this)));

            // Each three-move group goes out, across twice as far and back, for example
            // (-10,-10)+(20,20)+(-10,-10), so its net offset is zero and the view ends where it
            // began.
            shakeSequence.add(MoveByAction.moveBy(duration, new Vector2(-distance, -distance)));
            shakeSequence.add(MoveByAction.moveBy(duration * 2.0f, new Vector2(2.0f * distance, 2.0f * distance)));
            shakeSequence.add(MoveByAction.moveBy(duration, new Vector2(-distance, -distance)));
            shakeSequence.add(MoveByAction.moveBy(duration, new Vector2(-distance, distance)));
            shakeSequence.add(MoveByAction.moveBy(duration * 2.0f, new Vector2(2.0f * distance, -2.0f * distance)));
            shakeSequence.add(MoveByAction.moveBy(duration, new Vector2(-distance, distance)));

            shakeSequence.add(MoveByAction.moveBy(duration, new Vector2(distance, -distance)));
            shakeSequence.add(MoveByAction.moveBy(duration * 2.0f, new Vector2(-2.0f * distance, 2.0f * distance)));
            shakeSequence.add(MoveByAction.moveBy(duration, new Vector2(distance, -distance)));
            shakeSequence.add(MoveByAction.moveBy(duration, new Vector2(distance, distance)));
            shakeSequence.add(MoveByAction.moveBy(duration * 2.0f, new Vector2(-2.0f * distance, -2.0f * distance)));
            shakeSequence.add(MoveByAction.moveBy(duration, new Vector2(distance, distance)));

            // Both sequences end with a ShuffleFinishTask, so the finish step runs once for bat
            // and once for dia.
            shakeSequence.add(RunAction.run(new ShuffleFinishTask(this, batView, diaView)));

            if (playIndex == 0) {
                batView.addAction(SequenceAction.sequence(shakeSequence));
            }
            if (playIndex == 1) {
                diaView.addAction(SequenceAction.sequence(shakeSequence));
            }

            shakeSequence.d();
        }
    }
}
