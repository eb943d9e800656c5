package com.game.choiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.a.i.widget.TouchPhase;
import com.app.core.GameApp;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextRun;
import com.app.ui.Actor;
import com.b.model.GameConfig;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.client.ClientHolder;
import com.game.scene.SceneNode;
import com.game.screens.data.UserCache;
import gameserver.GameServer;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start-up path from the launcher: loading, then the login screen logs in through LoginManager and the
 * stand-in server. The test joins the screens as RootScreen does (RootScreen waits on the lobby, LobbyScreen2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartupTest {
    final List<String> results = new ArrayList<String>();
    GameServer server;
    SceneNode root;
    LoginScreen login;

    /** The server with test/resources/startup.json on a free port, the launcher, and the screens joined as RootScreen joins them. */
    void start() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            GameConfig.secondaryPort = free.getLocalPort();
        }
        String script = new String(getClass().getResourceAsStream("/startup.json").readAllBytes(), StandardCharsets.UTF_8);
        server = GameServer.start(new JSONArray(script.replace("3014", String.valueOf(GameConfig.secondaryPort))));
        GameHost.start();
        root = new SceneNode();
        root.setGroup(GameApp.getStage().getRoot());
        LoginManager manager = LoginManager.getInstance();
        root.addChild(manager);
        manager.setCallback(results::add);
        root.addChild(ToastPopup.getInstance());
        root.group.addActor(ToastPopup.getInstance().getGroup());
        login = LoginScreen.create();
        root.addChild(login);
        root.group.addActor(login.getGroup());
    }

    @After
    public void stop() throws Exception {
        LoginManager.getInstance().reset();
        GameHost.runFrames(100);
        server.stop();
        root.removeChild(login, true);
        ClientHolder.getInstance().removeListener(LoginManager.getInstance());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            GameHost.runFrames(20);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static LoaderContext context(SceneNode screen) {
        return (LoaderContext) ((DataContainer) screen.getGroup()).getProperty(0, LoaderContext.class);
    }

    static DataActor field(SceneNode screen, String id) {
        return (DataActor) context(screen).getActors().get(id);
    }

    static void press(SceneNode screen, String button) {
        context(screen).getButtons().get(button).getListener().onEvent(null, TouchPhase.END);
    }

    static String text(Actor textLayout) {
        return ((TextRun) ((TextLayout) textLayout).getItem(0, TextRun.class)).text;
    }

    static String toast() {
        return text(context(ToastPopup.getInstance()).getRoot().findActor("content"));
    }

    @Test
    public void loadsThenLoginRefusedThenQuickLoginAcceptedThenConnectionLost() throws Exception {
        start();
        LoadingScreen loading = LoadingScreen.create();
        root.addChild(loading);
        root.group.addActor(loading.getGroup());
        boolean[] loaded = {false};
        loading.setOnFinish(() -> loaded[0] = true);
        await(() -> loaded[0]);
        assertEquals("100 %", text(context(loading).getNodes().get("label")));

        field(login, "username").setValue("bob");
        field(login, "password").setValue("x");
        press(login, "login");
        await(() -> results.size() == 1);
        assertEquals("fail", results.get(0));
        assertEquals("Wrong password", toast());
        assertEquals(ConnectionState.NONE, LoginManager.getInstance().state);

        press(login, "quick_login");
        await(() -> results.size() == 2);
        assertEquals("success", results.get(1));
        assertEquals(ConnectionState.LOGINED, LoginManager.getInstance().state);
        assertEquals("guest_1", UserCache.userData.account);
        assertEquals(2, UserCache.userData.loginType);

        server.stop();
        await(() -> LoginManager.getInstance().children.b > 0);
        MessageDialog2 lost = (MessageDialog2) LoginManager.getInstance().children.b();
        assertEquals("Connection lost.", text(context(lost).getNodes().get("content")));
        assertEquals(ConnectionState.NONE, LoginManager.getInstance().state);
    }

    @Test
    public void registrationChecksTheFormThenSendsItAndLogsIn() throws Exception {
        start();
        press(login, "register");
        RegisterScreen register = (RegisterScreen) login.children.a(0);
        press(register, "register");
        assertEquals("Enter a user name and a password.", toast());
        field(register, "password").setValue("secret");
        press(register, "register");
        assertEquals("Enter a user name.", toast());
        assertEquals(ConnectionState.NONE, LoginManager.getInstance().state);

        field(register, "username").setValue("alice");
        field(register, "repassword").setValue("secret");
        press(register, "register");
        await(() -> results.size() == 1);
        assertEquals("success", results.get(0));
        assertEquals("alice", UserCache.userData.account);
        assertEquals("alice", UserCache.loginView.getString("account", ""));
    }
}
