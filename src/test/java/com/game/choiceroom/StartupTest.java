/*
 * Drives the launched program through Robolectric frames against a game server started from
 * startup.json, and checks what the login screen leads to as LoginManager reports it. start() must
 * run first in each test: it starts the server and the Activity, sends LoginManager's results into
 * the results list, and waits until RootScreen holds a LoginScreen. Every later step polls with
 * await, which runs frames between checks, and reads widgets through the LoaderContext kept as
 * property 0 of each screen's group. stop() resets LoginManager, runs frames, stops the server and
 * removes LoginManager as a listener of the client.
 */
package com.game.choiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.core.GameApp;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextRun;
import com.app.ui.Actor;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.client.ClientHolder;
import com.game.scene.SceneNode;
import com.game.screens.data.UserCache;
import gameserver.GameServer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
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
    /**
     * Each string LoginManager hands to the callback set in start(), in arrival order, so index 0
     * is the first login result and index 1 the second.
     */
    final List<String> results = new ArrayList<String>();
    GameServer server;
    RootScreen root;
    LoaderContext loading;
    LoginScreen login;

    /** The server with test/resources/startup.json on a free port, the launcher, and its login screen (RootScreen's, after loading). */
    void start() throws Exception {
        server = GameHost.serve("/startup.json");
        GameHost.start();
        root = GameApp.getInstance().getLayer().root;
        // Set before the login screen is awaited, so every login result of the test lands in
        // results.
        LoginManager.getInstance().setCallback(results::add); // the results, in place of RootScreen's opening the lobby
        loading = context(LobbyTest.child(root, LoadingScreen.class));
        await(() -> LobbyTest.child(root, LoginScreen.class) != null);
        login = LobbyTest.child(root, LoginScreen.class);
        GameHost.runFrames(100);
    }

    @After
    public void stop() throws Exception {
        LoginManager.getInstance().reset();
        GameHost.runFrames(100);
        server.stop();
        ClientHolder.getInstance().removeListener(LoginManager.getInstance());
    }

    /**
     * Polls at most 1000 times, each pass running 20 ms of frames and then sleeping 10 ms, which
     * is about 20 s of program time; it fails with "timed out" if done is still false after that.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            GameHost.runFrames(20);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Property 0 of the screen's group holds the LoaderContext of its layout; the cast throws
     * ClassCastException if the group is not a DataContainer.
     */
    static LoaderContext context(SceneNode screen) {
        return (LoaderContext) ((DataContainer) screen.getGroup()).getProperty(0, LoaderContext.class);
    }

    static DataActor field(SceneNode screen, String id) {
        return (DataActor) context(screen).getActors().get(id);
    }

    /**
     * Reads the first TextRun item of a TextLayout node; any other kind of node throws
     * ClassCastException.
     */
    static String text(Actor textLayout) {
        return ((TextRun) ((TextLayout) textLayout).getItem(0, TextRun.class)).text;
    }

    /**
     * Text of the "content" node in the ToastPopup instance's layout.
     */
    static String toast() {
        return text(context(ToastPopup.getInstance()).getRoot().findActor("content"));
    }

    @Test
    public void loadsThenLoginRefusedThenQuickLoginAcceptedThenConnectionLost() throws Exception {
        start();
        assertEquals("100 %", text(loading.getNodes().get("label")));

        field(login, "username").setValue("bob");
        field(login, "password").setValue("x");
        GameHost.tap(context(login), "login");
        await(() -> results.size() == 1);
        assertEquals("fail", results.get(0));
        assertEquals("Wrong password", toast());
        assertEquals(ConnectionState.NONE, LoginManager.getInstance().state);

        GameHost.tap(context(login), "quick_login");
        await(() -> results.size() == 2);
        assertEquals("success", results.get(1));
        assertEquals(ConnectionState.LOGINED, LoginManager.getInstance().state);
        assertEquals("guest_1", UserCache.userData.account);
        assertEquals(2, UserCache.userData.loginType);

        server.stop();
        // Stopping the server drops the connection; the wait ends once LoginManager holds a child,
        // which is the dialog cast below.
        await(() -> LoginManager.getInstance().children.b > 0);
        MessageDialog2 lost = (MessageDialog2) LoginManager.getInstance().children.b();
        assertEquals("Connection lost.", text(context(lost).getNodes().get("content")));
        GameHost.runFrames(100);
        GameHost.tap(context(lost), "ok");
        assertEquals(0, LoginManager.getInstance().children.b);
        assertEquals(ConnectionState.NONE, LoginManager.getInstance().state);
    }

    @Test
    public void registrationChecksTheFormThenSendsItAndLogsIn() throws Exception {
        start();
        GameHost.tap(context(login), "register");
        // The register tap adds the RegisterScreen as the login screen's first child.
        RegisterScreen register = (RegisterScreen) login.children.a(0);
        GameHost.tap(context(register), "register");
        assertEquals("Enter a user name and a password.", toast());
        // With only a password filled, the form is still refused, now only for the user name; the
        // state stays NONE.
        field(register, "password").setValue("secret");
        GameHost.tap(context(register), "register");
        assertEquals("Enter a user name.", toast());
        assertEquals(ConnectionState.NONE, LoginManager.getInstance().state);

        field(register, "username").setValue("alice");
        field(register, "repassword").setValue("secret");
        GameHost.tap(context(register), "register");
        await(() -> results.size() == 1);
        assertEquals("success", results.get(0));
        assertEquals("alice", UserCache.userData.account);
        assertEquals("alice", UserCache.loginView.getString("account", ""));
        assertNull(UserCache.loginView.getString("password", null)); // the password is kept on the device in neither store
        assertNull(UserCache.cache.getString("password", null));
    }
}
