/*
 * Checks that launching the game Activity creates the stage, makes it the input processor, and
 * renders frames while resumed but none while paused.
 */
package com.game.bridge;

import static org.junit.Assert.*;

import com.app.core.GameApp;
import com.app.ui.Actor;
import com.badlogic.gdx.Gdx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void launcherCreatesTheStageAndRendersFrames() {
        ActivityController<GameActivity> controller = GameHost.start();
        assertNotNull(GameApp.getStage());
        assertSame(GameApp.getStage(), Gdx.input.processor);
        // frames is the Activity's count of rendered frames; counts are compared, not matched
        // exactly.
        long before = controller.get().frames;
        GameHost.runFrames(500);
        // At least 20 frames in 500 ms of looper time.
        assertTrue(controller.get().frames >= before + 20);

        // a paused activity renders no frames until it resumes
        controller.pause();
        long paused = controller.get().frames;
        GameHost.runFrames(200);
        assertEquals(paused, controller.get().frames);
        controller.resume();
        GameHost.runFrames(200);
        assertTrue(controller.get().frames > paused);
    }
}
