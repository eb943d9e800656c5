/*
 * Checks the core's ground rules on a stage that TestStage builds, a fresh one before each test.
 * The tests cover the actor tree's names, z order and parent links, and hit testing through
 * position, scale, rotation and a parent's offset. They also cover touches turned from screen to
 * world points and offered to TileListener objects, the Scheduler's keyed, pausable tasks and
 * posted runnables, and actions that stage frames step only while their actor is enabled.
 */
package com.ui;

import static org.junit.Assert.*;

import com.app.callbacks.Callback;
import com.app.core.GameApp;
import com.app.ui.Actor;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.a_2;
import com.ui.events.IntRect;
import com.ui.listeners.TileListener;
import org.junit.Before;
import org.junit.Test;

/** The rules the core rests on: the actor tree, transforms, touches reaching listeners, the scheduler. */
public class CoreRulesTest {
    GameStage stage;

    @Before
    public void createStage() {
        stage = TestStage.create(b_2.Android);
    }

    @Test
    public void actorTreeKeepsNamesOrderAndParents() {
        Actor root = stage.getRoot();
        Actor back = new Actor(), front = new Actor();
        root.addActorWithName(front, 5, "front");
        root.addActorWithName(back, -1, "back");
        assertSame(front, root.findActor("front"));
        assertSame(root, back.getParent());
        // front went in first with z 5 and back second with z -1, yet back is expected at index 0,
        // so sorting follows the z value, not the insertion order.
        root.sortChildren();
        assertSame(back, root.getChildren().get(0));
        // Removal is expected to clear all three links at once: the name lookup, the parent and
        // the child count.
        root.removeActor(front);
        assertNull(root.findActor("front"));
        assertNull(front.getParent());
        assertEquals(1, root.getChildCount());
    }

    @Test
    public void hitTestingFollowsPositionScaleRotationAndParent() {
        Actor parent = new Actor(), child = new Actor();
        // With the origin at 0,0 the parent's transform is only its shift by 100,50, so the
        // child's box of 0..40 x 0..20 lies at 100..140 x 50..70 on the stage, and x 141 falls
        // just past its right edge.
        parent.setOrigin(0, 0);
        parent.setPosition(100, 50);
        stage.getRoot().addActor(parent);
        parent.addActor(child);
        child.setSize(40, 20);
        child.setPosition(20, 10);      // centred on its position: covers 0..40 x 0..20 in the parent
        assertTrue(child.hit(new Vector2(139, 69)));
        assertFalse(child.hit(new Vector2(141, 69)));

        child.setScale(2);              // twice the size around its centre: -20..60 x -10..30
        // On the stage the scaled box is 80..160 x 40..80: 159,79 is inside it and 159,81 lies
        // just above it.
        assertTrue(child.hit(new Vector2(159, 79)));
        assertFalse(child.hit(new Vector2(159, 81)));

        child.setScale(1);
        child.setRotation(90);          // stands upright: 10..30 x -10..30
        // On the stage the turned box is 110..130 x 40..80, so 138,68 misses it even though that
        // point was inside the unturned box.
        assertTrue(child.hit(new Vector2(112, 78)));
        assertFalse(child.hit(new Vector2(138, 68)));
        // mapPoint and stageToLocalCoordinates are expected to undo each other; the 1e-3 tolerance
        // absorbs float error from the rotation.
        Vector2 local = child.stageToLocalCoordinates(child.mapPoint(new Vector2(5, 7)));
        assertEquals(5, local.x, 1e-3);
        assertEquals(7, local.y, 1e-3);
    }

    /**
     * Logs the calls it receives: canPlaceTile logs down only when the point is on its actor,
     * placeTile logs drag with the world point, and removeTile logs up.
     */
    static class Target implements TileListener {
        final Actor actor;
        final StringBuilder log = new StringBuilder();
        Target(Actor actor) { this.actor = actor; }
        public void applyArray(a_2 path) { path.d(); path.a(Integer.valueOf(actor.getZIndex())); }
        public boolean canPlaceTile(IntRect r, int i) {
            // Returning false here lets the next listener be asked; the second touch relies on
            // this, because high is asked and declines before low logs down.
            boolean hit = actor.hit(new Vector2(r.left, r.top));
            if (hit) log.append("down ");
            return hit;
        }
        public void placeTile(IntRect r, int i) { log.append("drag ").append(r.left).append(',').append(r.top).append(' '); }
        public void removeTile(IntRect r, int i) { log.append("up"); }
        public boolean isActive() { return true; }
    }

    @Test
    public void touchesReachTheTopmostListenerUnderThePointInWorldCoordinates() {
        Actor low = new Actor(), high = new Actor();
        for (Actor a : new Actor[] {low, high}) {
            a.setOrigin(0, 0);
            a.setSize(100, 100);
            stage.getRoot().addActor(a);
        }
        low.setZIndex(1);
        high.setZIndex(2);
        high.setPosition(50, 0);
        Target lowTarget = new Target(low), highTarget = new Target(high);
        stage.getInputDispatcher().addTouchListener(lowTarget);
        stage.getInputDispatcher().addTouchListener(highTarget);

        // the screen is twice the world, its y axis points down: (120, 900) is world (60, 30)
        int screenHeight = Gdx.graphics.height;
        stage.touchDown(120, screenHeight - 60, 0, 0);
        // Screen x 140 is world x 70, the value the log shows; only the listener that took the
        // touch down gets the drag.
        stage.touchDragged(140, screenHeight - 60, 0);
        stage.touchUp(140, screenHeight - 60, 0, 0);
        assertEquals("down drag 70,30 up", highTarget.log.toString());
        assertEquals("", lowTarget.log.toString());

        stage.touchDown(40, screenHeight - 60, 0, 0);  // world (20, 30): only the low one is there
        assertEquals("down ", lowTarget.log.toString());
        assertFalse(stage.touchDown(40, 40, 1, 0));     // only the first pointer is handled
    }

    @Test
    public void schedulerRunsTasksUntilCancelledAndHoldsPausedOnes() {
        Scheduler scheduler = stage.getScheduler();
        Object key = new Object();
        float[] total = {0};
        scheduler.schedule(key, dt -> total[0] += dt, "tick");
        scheduler.update(0.5f);
        // The 0.5 step during the pause is not added, so the total is 0.5 + 0.25 = 0.75.
        scheduler.pause(key);
        scheduler.update(0.5f);
        scheduler.resume(key);
        scheduler.update(0.25f);
        assertEquals(0.75f, total[0], 1e-6);
        scheduler.cancelTask(key, "tick");
        scheduler.update(1f);
        assertEquals(0.75f, total[0], 1e-6);
        for (int i = 0; i < 3; i++) scheduler.schedule(key, dt -> total[0] += dt, "tick"); // each replaces the one before
        // Only one task is left, so this frame adds 1 and gives 1.75; three live tasks would have
        // given 3.75.
        scheduler.update(1f);
        assertEquals(1.75f, total[0], 1e-6);

        int[] runs = {0};
        // A posted runnable is expected to run on the next update only, not on every frame after
        // it.
        scheduler.post(() -> runs[0]++);
        scheduler.update(0.1f);
        scheduler.update(0.1f);
        assertEquals(1, runs[0]);
    }

    /**
     * An action that counts its steps and reports itself done after the third.
     */
    static class Steps extends Callback {
        int steps;
        public void step(float dt) { steps++; }
        public boolean isDone() { return steps == 3; }
    }

    @Test
    public void actionsAdvanceWithStageFramesWhileTheirActorIsOnStage() {
        Actor actor = new Actor();
        stage.getRoot().addActor(actor);
        Steps action = new Steps();
        actor.addAction(action);
        assertEquals(1, actor.getActionCount());
        stage.render();
        actor.disable();
        // The actor is disabled, so this frame does not step the action and the count stays at 1.
        stage.render();
        assertEquals(1, action.steps);
        actor.enable();
        stage.render();
        stage.render();
        // The action finished at step 3 on the frame before and was removed, so this frame leaves
        // the count at 3 rather than 4.
        stage.render();
        assertEquals(3, action.steps);
        assertEquals(0, actor.getActionCount());
        // A finished action is detached from its actor as well as removed from its list.
        assertNull(action.getActor());
    }
}
