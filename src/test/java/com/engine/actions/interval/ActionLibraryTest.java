/*
 * Runs library actions on actors attached to the stage and checks their properties while the test
 * stage's scheduler advances time in fixed steps. Each test adds actions, steps the frames by a
 * number of seconds and asserts values partway and at the end, including that finished actions
 * leave the actor. @Before gives each test a fresh stage, scheduler and actor.
 */
package com.engine.actions.interval;

import static org.junit.Assert.*;

import com.a.action.EaseOutAction;
import com.a.action.PowerAction;
import com.app.core.GameApp;
import com.app.ui.Actor;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.math.Vector2;
import com.ui.Easing;
import com.ui.Scheduler;
import com.ui.TestStage;
import org.junit.Before;
import org.junit.Test;

/** The action library run on real actors by the stage's frames. */
public class ActionLibraryTest {
    Scheduler frames;
    Actor actor;

    @Before
    public void createStage() {
        frames = TestStage.create(b_2.Android).getScheduler();
        actor = new Actor();
        // The actor goes under the stage root so the stage's frames reach its actions.
        GameApp.getStage().getRoot().addActor(actor);
    }

    @Test
    public void intervalActionsRunTogetherToTheirEndValuesOverTheirDuration() {
        actor.setPosition(10, 20);
        // From (10, 20), the 1 s move by (100, -20) gives x = 10 + 50 = 60 at 0.5 s; scale goes
        // from 1 toward (3, 2), so halfway it is (2, 1.5); the 0.5 s fade has already reached 51.
        actor.addAction(SpawnAction.spawn(MoveByAction.moveBy(1, new Vector2(100, -20)), ScaleToAction.scaleTo(1, 3, 2),
                RotateBy.rotateBy(1, 90), FadeToAction.fadeTo(0.5f, 51)));
        frames.update(0.25f);
        frames.update(0.25f);
        assertEquals(60, actor.getPosition().x, 1e-4);
        assertEquals(2, actor.getScaleX(), 1e-4);
        assertEquals(1.5f, actor.getScaleY(), 1e-4);
        assertEquals(45, actor.getRotation(), 1e-4);
        assertEquals(51, actor.getAlphaInt());
        frames.update(0.5f);
        assertEquals(new Vector2(110, 0).toString(), actor.getPosition().toString());
        assertEquals(3, actor.getScaleX(), 0);
        assertEquals(90, actor.getRotation(), 0);
        // No action is left: the spawn is taken off once its longest part ends.
        assertEquals(0, actor.getActionCount());
    }

    @Test
    public void sequenceRunsItsPartsInOrderAndRemoveSelfAndRunFireOnce() {
        Actor parent = new Actor();
        GameApp.getStage().getRoot().addActor(parent);
        parent.addActor(actor);
        int[] runs = {0};
        float[] seenX = {-1};
        // Timeline: the move to x 10 runs from 0 to 0.5 s, so x is 5 at 0.25 s; hide fires at 0.5
        // s; the delay runs to 1 s; the run and the removal come after it, so nothing has run at
        // 0.75 s but all has by 1.25 s.
        actor.addAction(SequenceAction.sequence(MoveToAction.moveTo(0.5f, 10, 0), HideAction.hide(), DelayAction.delay(0.5f),
                RunAction.run(() -> { runs[0]++; seenX[0] = actor.getPosition().x; }), RemoveSelf.removeSelf()));
        frames.update(0.25f);
        assertEquals(5, actor.getPosition().x, 1e-4);
        assertTrue(actor.isVisible());
        frames.update(0.25f);
        assertFalse(actor.isVisible());
        frames.update(0.25f);
        assertEquals(0, runs[0]);
        assertSame(parent, actor.getParent());
        frames.update(0.25f);
        frames.update(0.25f);
        assertEquals(1, runs[0]);
        assertEquals(10, seenX[0], 1e-4);
        assertNull(actor.getParent());
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void repeatRunsItsActionSoManyTimesAndForeverUntilStopped() {
        actor.addAction(RepeatAction.repeat(RotateBy.rotateBy(0.5f, 90), 3));
        int[] runs = {0};
        Actor other = new Actor();
        GameApp.getStage().getRoot().addActor(other);
        other.addAction(RepeatForeverAction.repeatForever(SequenceAction.sequence(RunAction.run(() -> runs[0]++), DelayAction.delay(0.5f))));
        // Eight steps of 0.25 s make 2 s: the run fires at 0, 0.5, 1 and 1.5 s, four times, and
        // the three 0.5 s turns of 90 degrees end at 270.
        for (int i = 0; i < 8; i++) frames.update(0.25f);
        assertEquals(270, actor.getRotation(), 1e-3);
        assertEquals(0, actor.getActionCount());
        assertEquals(4, runs[0]);
        assertEquals(1, other.getActionCount());
        // Stopping removes the endless action, so a further 0.5 s adds no run.
        other.stopAllActions();
        frames.update(0.5f);
        assertEquals(4, runs[0]);
    }

    @Test
    public void easedActionsFollowTheirCurveAlsoWhenAddedThroughTheActionManager() {
        actor.addAction(PowerAction.wrap(MoveToAction.moveTo(1, 100, 0), 3));
        Actor other = new Actor();
        GameApp.getStage().getRoot().addActor(other);
        assertTrue(other.applyArray(EaseOutAction.wrap(ScaleToAction.scaleTo(1, 2))));
        assertTrue(other.applyArray(FadeOutAction.fadeOut(1)));
        frames.update(0.25f);
        // Both eased actions last 1 s, so at 0.25 s x is the curve times the 100 span, and the
        // scale is 1 plus the curve, as it spans 1 to 2.
        assertEquals(100 * Easing.easeInOutPow(0.25f, 3), actor.getPosition().x, 1e-3);
        assertEquals(1 + Easing.easeOutBack(0.25f), other.getScaleX(), 1e-3);
        frames.update(0.5f);
        assertEquals(100 * Easing.easeInOutPow(0.75f, 3), actor.getPosition().x, 1e-3);
        assertEquals(1 + Easing.easeOutBack(0.75f), other.getScaleX(), 1e-3);
        frames.update(0.25f);
        assertEquals(100, actor.getPosition().x, 1e-3);
        assertEquals(2, other.getScaleX(), 1e-3);
        assertEquals(0, other.getAlphaInt());
    }
}
