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

    /** Opens a table on the stage as the lobby does; what the table sends to the client goes into sent. */
    public static <T extends com.game.scene.SceneNode> T open(T table, java.util.List<com.b.model.RoomInfoRequest> sent) {
        com.game.scene.SceneNode lobby = new com.game.scene.SceneNode();
        lobby.setGroup(GameApp.getStage().getRoot());
        lobby.addChild(table);
        lobby.getGroup().addActor(table.getGroup());
        table.addListener(new com.engine.event.MessageFilter() {
            public void onMessage(com.engine.util.ActionMessage sender, Object message) {
                if (message instanceof com.b.model.RoomInfoRequest) sent.add((com.b.model.RoomInfoRequest) message);
            }
            public boolean isAlive() { return true; }
        });
        return table;
    }

    /** A server push, delivered as the client delivers one, then the frames that follow it. */
    public static void push(String route, String body, long millis) throws Exception {
        ((com.game.client.GameClient) com.game.client.ClientHolder.getInstance())
                .handlePush(route, new org.json.JSONObject("{'body': " + body + "}"));
        runFrames(millis);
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
