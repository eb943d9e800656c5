/*
 * Runs the launcher through quick login into the lobby against a GameServer built from /web.json.
 * It then checks the lobby features that read from the web side: the help rules and terms, the
 * gift screen's exchange rule, the card top-up rates and the avatar upload. openLobby points every
 * GameConfig URL and the game port at the chosen ports and rewrites the script to match. It then
 * waits for LobbyScreen2 and keeps the lobby and its bottom bar's context for the tests.
 */
package com.game.choiceroom;

import static com.game.choiceroom.LobbyTest.await;
import static com.game.choiceroom.LobbyTest.child;
import static com.game.choiceroom.LobbyTest.own;
import static com.game.choiceroom.StartupTest.context;
import static com.game.choiceroom.StartupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.app.core.GameApp;
import com.b.model.GameConfig;
import com.game.actions.LoaderContext;
import com.game.bridge.GameActivity;
import com.game.bridge.GameHost;
import com.game.screens.data.UserCache;
import gameserver.GameServer;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The stand-in server's web side, from the launcher to the lobby (test/resources/web.json): the config,
 * the rules, the terms and the exchange rule fetched at start-up, the card payment and the avatar upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebSideTest {
    /** the same in every test: the config fetched at the program's first start names them */
    static int gamePort, webPort;
    GameServer server;
    ActivityController<GameActivity> host;
    LobbyScreen2 lobby;
    LoaderContext bar;

    /**
     * Binding port 0 lets the system pick a free port, which is read and then released. The port
     * is free only at that moment; nothing reserves it.
     */
    static int freePort() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    static String web(String path) {
        return "http://127.0.0.1:" + webPort + path;
    }

    @Before
    public void openLobby() throws Exception {
        // Both ports are picked only while gamePort is still 0. Later runs that find the stored
        // values keep them.
        if (gamePort == 0) {
            gamePort = freePort();
            webPort = freePort();
        }
        GameConfig.secondaryPort = gamePort;
        GameConfig.configUrl = web("/config");
        GameConfig.ruleUrl = web("/rule");
        GameConfig.regulationUrl = web("/regulation");
        GameConfig.doiThuongRuleUrl = web("/exchange_rule");
        // The word-bounded replaceAll turns each standalone 3015 in the script into the web port
        // and each 3014 into the game port. A longer number such as 30150 is left alone.
        String script = new String(getClass().getResourceAsStream("/web.json").readAllBytes(), StandardCharsets.UTF_8);
        server = GameServer.start(new JSONArray(script.replaceAll("\\b3015\\b", String.valueOf(webPort))
                .replaceAll("\\b3014\\b", String.valueOf(gamePort))));
        host = GameHost.start();
        RootScreen root = GameApp.getInstance().getLayer().root;
        // Quick login leads on to the lobby, so waiting for LobbyScreen2 also waits for the login
        // round trip.
        await(() -> child(root, LoginScreen.class) != null);
        GameHost.tap(context(child(root, LoginScreen.class)), "quick_login");
        await(() -> child(root, LobbyScreen2.class) != null);
        lobby = child(root, LobbyScreen2.class);
        // The bottom bar is a node with its own context. The gift, payment and user buttons are
        // tapped through it.
        bar = own(context(lobby).getNodes().get("lobbybottombar"));
    }

    @After
    public void stop() throws Exception {
        LoginManager.getInstance().reset();
        GameHost.runFrames(100);
        server.stop();
    }

    @Test
    public void helpShowsTheChosenGamesRulesAndTheTerms() throws Exception {
        // Tapping sam in the luat panel shows that game's rules, which come from the rule URL.
        GameHost.tap(context(lobby), "help_click");
        HelpScreen help = child(lobby, HelpScreen.class);
        LoaderContext rules = own(context(help).getNodes().get("luat"));
        GameHost.tap(rules, "sam");
        assertEquals("Sam: ten cards each, first out of cards wins.", text(rules.getNodes().get("content")));

        // The dieu_khoan terms panel shows after its button's onclick, with the regulation text as
        // its content.
        GameHost.tap(own(context(help).getNodes().get("dieu_khoan_button")), "onclick");
        assertTrue(context(help).getNodes().get("dieu_khoan").isVisible());
        assertEquals("Play fair; one account per player.", text(own(context(help).getNodes().get("dieu_khoan")).getNodes().get("content")));
    }

    @Test
    public void theGiftButtonShowsAndOpensTheGiftScreenWithTheExchangeRule() throws Exception {
        // Waits until both bar buttons are visible before tapping.
        await(() -> bar.getNodes().get("doi_thuong_button").isVisible() && bar.getNodes().get("add_coin_button").isVisible());
        GameHost.tap(bar, "present_click");
        PresentScreen present = child(lobby, PresentScreen.class);
        GameHost.tap(own(context(present).getNodes().get("quy_dinh_button")), "onclick");
        assertTrue(context(present).getNodes().get("quy_dinh").isVisible());
        assertEquals("A 10k card costs 12,000 chips.", text(own(context(present).getNodes().get("quy_dinh")).getNodes().get("content")).trim());
    }

    @Test
    public void aCardTopUpAsksTheCardUrlThenShowsTheRates() throws Exception {
        await(() -> bar.getNodes().get("add_coin_button").isVisible());
        GameHost.tap(bar, "payment_click");
        LoaderContext payment = context(child(lobby, PaymentDialog.class));
        GameHost.tap(own(payment.getNodes().get("iap_button")), "onclick");
        assertTrue(payment.getNodes().get("iap_collection").isVisible());

        // Choosing the card tab hides the in-app list and the webview. Once the card URL has
        // answered, it shows the exchange table, whose container holds two children.
        GameHost.tap(own(payment.getNodes().get("the_cao_button")), "onclick");
        await(() -> payment.getNodes().get("exchange_table").isVisible());
        assertFalse(payment.getNodes().get("iap_collection").isVisible());
        assertFalse(payment.getNodes().get("card_collection_webview").isVisible());
        assertEquals(2, own(payment.getNodes().get("exchange_table")).getNodes().get("container").getChildCount());
    }

    @Test
    public void anAvatarPickedInUserInfoIsUploadedAndBecomesTheAvatar() throws Exception {
        await(() -> UserCache.userData.money == 5000); // the lobby's user info has come: it names the avatar too
        GameHost.tap(bar, "user_click");
        GameHost.tap(context(child(lobby, UserInfoDialog.class)), "change_avatar");
        // Robolectric records the picker intent instead of starting it. The test answers it with
        // RESULT_OK and the URI of a temp file, as a picked image would arrive.
        ShadowActivity activity = shadowOf(host.get());
        Intent picker = activity.getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("avatar", ".png");
        Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        activity.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload is done once the avatar becomes the web address the script serves for the
        // uploaded file.
        await(() -> web("/avatar/bob.png").equals(UserCache.userData.avatar));
    }
}
