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

    static ActivityController<GameActivity> launched;

    /** The stand-in server with a test script, on a free port (GameConfig.secondaryPort) that its "3014" names. */
    public static GameServer serve(String resource) throws Exception {
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            com.b.model.GameConfig.secondaryPort = free.getLocalPort();
        }
        String script = new String(GameHost.class.getResourceAsStream(resource).readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        return GameServer.start(new org.json.JSONArray(script.replace("3014", String.valueOf(com.b.model.GameConfig.secondaryPort))));
    }

    public static ActivityController<GameActivity> start() {
        freshProcess();
        return launched = Robolectric.buildActivity(GameActivity.class).setup();
    }

    /** Each start is a new process: the screens kept as singletons over a stage of an earlier start go, and no room is joined. */
    static void freshProcess() {
        try {
            java.lang.reflect.Field toast = com.game.choiceroom.ToastPopup.class.getDeclaredField("instance");
            toast.setAccessible(true);
            toast.set(null, null);
            java.lang.reflect.Field login = com.game.choiceroom.LoginManager.class.getDeclaredField("instance");
            login.setAccessible(true);
            if (login.get(null) != null) ((com.game.choiceroom.LoginManager) login.get(null)).items.clear();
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

    /** A finger on the launcher's screen: the stage point mapped through the stage camera, sent to the Activity. */
    public static void touch(int action, float x, float y) {
        com.badlogic.gdx.graphics.Camera camera = GameApp.getStage().getViewport().getCamera();
        com.badlogic.gdx.math.Vector3 screen = camera.project(new com.badlogic.gdx.math.Vector3(x, y, 0));
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, screen.x, camera.screenHeight - screen.y, 0);
        launched.get().dispatchTouchEvent(event);
        event.recycle();
        runFrames(50);
    }

    /** A tap as a player makes it: a down and an up at a stage point. */
    public static void tap(float x, float y) {
        touch(android.view.MotionEvent.ACTION_DOWN, x, y);
        touch(android.view.MotionEvent.ACTION_UP, x, y);
    }

    /** A tap at the centre of a node. */
    public static void tap(com.app.ui.Actor node) {
        com.badlogic.gdx.math.Vector2 centre = centre(node);
        tap(centre.x, centre.y);
    }

    public static com.badlogic.gdx.math.Vector2 centre(com.app.ui.Actor node) {
        return node.mapPoint(new com.badlogic.gdx.math.Vector2(node.getWidth() / 2, node.getHeight() / 2));
    }

    /** A tap on the node of a layout that carries touch="name" (the first in the tree). */
    public static void tap(com.game.actions.LoaderContext layout, String name) {
        com.app.ui.Actor node = touchNode(layout.getRoot(), layout.getTree().get(name));
        org.junit.Assert.assertNotNull("no node touches " + name, node);
        tap(node);
    }

    public static com.app.ui.Actor touchNode(com.app.ui.Actor node, Object chain) {
        try {
            java.lang.reflect.Field field = com.app.scene.SceneActor.class.getDeclaredField("listenerChain");
            field.setAccessible(true);
            if (node instanceof com.app.scene.SceneActor && chain != null && field.get(node) == chain) return node;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            com.app.ui.Actor found = touchNode(node.getChildren().get(i), chain);
            if (found != null) return found;
        }
        return null;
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

    /** A finger put down at one stage point, moved to another and lifted there. */
    public static void drag(float fromX, float fromY, float toX, float toY) {
        touch(android.view.MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(android.view.MotionEvent.ACTION_MOVE, toX, toY);
        touch(android.view.MotionEvent.ACTION_UP, toX, toY);
    }

    /** A drag from the centre of a node, moved by dx, dy (stage units). */
    public static void drag(com.app.ui.Actor node, float dx, float dy) {
        com.badlogic.gdx.math.Vector2 centre = centre(node);
        drag(centre.x, centre.y, centre.x + dx, centre.y + dy);
    }
}
