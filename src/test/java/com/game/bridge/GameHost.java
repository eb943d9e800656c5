package com.game.bridge;

import com.app.core.GameApp;
import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The host's part, played by Robolectric: builds the launcher Activity and runs its frames for
 * -Dhost.seconds (default 10) seconds of the program's time. The README's start command runs it.
 * -Dserver.script=FILE first starts the stand-in game server (gameserver.GameServer) with that script.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GameHost {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.method(GameHost.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static ActivityController<GameActivity> start() {
        freshProcess();
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    /** Each start is a new process: the screens kept as singletons over a stage of an earlier start go. */
    static void freshProcess() {
        try {
            java.lang.reflect.Field toast = com.game.choiceroom.ToastPopup.class.getDeclaredField("instance");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void runFrames(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void run() throws Exception {
        long seconds = Long.getLong("host.seconds", 10);
        String script = System.getProperty("server.script");
        GameServer server = script == null ? null : GameServer.start(script);
        ActivityController<GameActivity> controller = start();
        for (long s = 1; s <= seconds; s++) {
            runFrames(Duration.ofSeconds(1).toMillis());
            System.out.println("host: " + s + " s, " + controller.get().frames + " frames, stage "
                    + GameApp.getStage().getRoot().getChildCount() + " children");
        }
        controller.pause().stop().destroy();
        if (server != null) server.stop();
    }
}
