/*
 * Runs login and lobby flows from the launcher against login_paths.json. Each test calls start, or
 * logIn, which also fills in bob/secret, taps login and waits for the loaded lobby. The tests then
 * drive screens by taps, read text with StartupTest's helpers and wait with LobbyTest.await. stop
 * clears the static GameConfig flags some tests set, resets the login and stops the server. One
 * test runs a local HttpServer on a free port to capture the query of the payment page.
 */
package com.game.choiceroom;

import static com.game.choiceroom.LobbyTest.await;
import static com.game.choiceroom.LobbyTest.child;
import static com.game.choiceroom.LobbyTest.own;
import static com.game.choiceroom.StartupTest.context;
import static com.game.choiceroom.StartupTest.field;
import static com.game.choiceroom.StartupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.app.core.GameApp;
import com.app.scene.DataActor;
import com.app.ui.Actor;
import com.b.model.GameConfig;
import com.game.actions.LoaderContext;
import com.game.bridge.GameActivity;
import com.game.bridge.GameHost;
import com.game.net.Md5;
import com.game.scene.SceneNode;
import com.game.screens.data.UserCache;
import com.sun.net.httpserver.HttpServer;
import gameserver.GameServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Login and lobby paths from the launcher, with test/resources/login_paths.json: an empty field, a forgotten
 * password, the logged-in user's name in what the lobby sends, telco cards, the server's notices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginPathsTest {
    GameServer server;
    ActivityController<GameActivity> host;
    RootScreen root;
    LoginScreen login;

    void start() throws Exception {
        server = GameHost.serve("/login_paths.json");
        host = GameHost.start();
        root = GameApp.getInstance().getLayer().root;
        await(() -> child(root, LoginScreen.class) != null);
        login = child(root, LoginScreen.class);
    }

    @After
    public void stop() throws Exception {
        // These flags are static and would carry into the next test if left set.
        GameConfig.enableTournament = GameConfig.enableTestServer = false;
        LoginManager.getInstance().reset();
        GameHost.runFrames(100);
        server.stop();
    }

    /**
     * Returns only after gameLoaded is true, so the lobby's icons and bottom bar can be tapped.
     */
    LobbyScreen2 logIn() throws Exception {
        start();
        field(login, "username").setValue("bob");
        field(login, "password").setValue("secret");
        GameHost.tap(context(login), "login");
        await(() -> child(root, LobbyScreen2.class) != null && child(root, LobbyScreen2.class).gameLoaded);
        return child(root, LobbyScreen2.class);
    }

    static LoaderContext bottomBar(LobbyScreen2 lobby) {
        return own(context(lobby).getNodes().get("lobbybottombar"));
    }

    @Test
    public void anEmptyFieldIsRefusedWithAMessageAndTheNextLoginWorks() throws Exception {
        start();
        field(login, "username").setValue("bob");
        // With the password still empty, login is refused by a toast, and the state staying NONE
        // shows no connection was started.
        GameHost.tap(context(login), "login");
        assertEquals("Enter a user name and a password.", StartupTest.toast());
        assertEquals(ConnectionState.NONE, LoginManager.getInstance().state);

        field(login, "password").setValue("secret");
        GameHost.tap(context(login), "login");
        await(() -> child(root, LobbyScreen2.class) != null);
        // The second attempt, with both fields set, logs in as "bob".
        assertEquals("bob", UserCache.userData.account);
    }

    @Test
    public void aForgottenPasswordOpensTheServersSmsDialogWhoseOkSendsTheSms() throws Exception {
        start();
        GameHost.tap(context(login), "forgot_password");
        // Waits until LoginManager holds a child, the dialog the server sends for a forgotten
        // password.
        await(() -> LoginManager.getInstance().children.b > 0);
        SmsPasswordDialog sms = (SmsPasswordDialog) LoginManager.getInstance().children.b();
        assertEquals("Type MK <name> send to 8088 (price 1.000 VND).", text(context(sms).getNodes().get("message")));
        // The dialog does not start a login, so the state stays NONE.
        assertEquals(ConnectionState.NONE, LoginManager.getInstance().state); // a login stays possible

        ((DataActor) context(sms).getNodes().get("input")).setValue("bob");
        GameHost.tap(context(sms), "ok");
        Intent sent = shadowOf(host.get()).getNextStartedActivity();
        // Sends to 8088, the number in the server's message, with the name put in place of <name>.
        assertEquals("sms:8088", sent.getData().toString());
        assertEquals("MK bob", sent.getStringExtra("sms_body"));
        // After ok, the dialog no longer has a group.
        assertNull(sms.getGroup());
    }

    @Test
    public void chatMailAndPaymentSendTheLoggedInUsersName() throws Exception {
        LobbyScreen2 lobby = logIn();

        // the user's own dialog: the money in short (18,400), then the mail asked for by name
        GameHost.tap(bottomBar(lobby), "user_click");
        UserInfoDialog info = child(lobby, UserInfoDialog.class);
        await(() -> "18.4K".equals(text(context(info).getNodes().get("user_money"))));
        GameHost.tap(context(info), "mail");
        MailScreen mail = child(lobby, MailScreen.class);
        Actor mails = context(mail).getNodes().get("mail_list");
        await(() -> mails.getChildCount() == 1);
        GameHost.tap(context(mail), "exit");
        GameHost.tap(context(info), "exit");

        // the card payment's web session, for the server's payment page
        List<String> queries = new ArrayList<String>();
        // Port 0 takes any free port; the handler records each raw query string.
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/payment", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        web.start();
        try {
            // Points the card payment at the local server just started.
            GameConfig.paymentUrl = "http://127.0.0.1:" + web.getAddress().getPort() + "/payment";
            GameConfig.enableTournament = GameConfig.enableTestServer = true; // the server's settings page (payment_permision, card_payment_webview)
            GameHost.runFrames(100);
            GameHost.tap(bottomBar(lobby), "payment_click");
            PaymentDialog payment = child(lobby, PaymentDialog.class);
            GameHost.tap(own(context(payment).getNodes().get("the_cao_button")), "onclick");
            await(() -> !queries.isEmpty());
            // The sign is the MD5 of paymentKey followed by the user name: for "bob",
            // Md5.hash(paymentKey + "bob").
            assertEquals("username=bob&sign=" + Md5.hash(GameConfig.paymentKey + "bob"), queries.get(0));
            await(() -> context(payment).getNodes().get("exchange_table").isVisible()); // the answer shows the rates
            GameHost.tap(context(payment), "exit");
        } finally {
            // The HTTP server is stopped even when an assert above fails.
            web.stop(0);
        }

        // a table's chat: the line comes back from the server as the user's own
        GameHost.tap(context(lobby), "touch_tldl");
        ChoiceRoomScreen choice = child(root, ChoiceRoomScreen.class);
        // login_paths.json gives a single table, which quick play then joins.
        await(() -> choice.tables.size == 1);
        GameHost.tap(context(choice), "quick_play");
        await(() -> child(root, com.b.f.l.tienlen.table.CardTable.class) != null);
        ChatScreen chat = child(child(root, com.b.f.l.tienlen.table.CardTable.class), ChatScreen.class);
        GameHost.tap(context(chat), "open");
        ((DataActor) context(chat).getNodes().get("box")).setValue("hi");
        GameHost.tap(context(chat), "send");
        // The sent line comes back under the logged-in name, "bob :".
        await(() -> "bob :".equals(text(context(chat).getNodes().get("current_name"))));
        Actor line = context(chat).getNodes().get("content").getChildren().get(0);
        // The row's own name label is empty.
        assertEquals("", text(own(line).getNodes().get("name")));
    }

    @Test
    public void aCardTelcoPushLetsThePaymentDialogOpenWithThoseTelcosToPick() throws Exception {
        LobbyScreen2 lobby = logIn();
        GameConfig.enableTournament = true; // the server's settings page (payment_permision)
        GameHost.runFrames(100);
        GameHost.tap(bottomBar(lobby), "payment_click");
        PaymentDialog payment = child(lobby, PaymentDialog.class);
        LoaderContext cards = own(context(payment).getNodes().get("card_collection"));
        // Of the telcos, only two sit under card_1, and vinaphone has no parent.
        assertEquals(2, cards.getNodes().get("card_1").getChildCount());
        assertNull(cards.getNodes().get("vinaphone").getParent());

        LoaderContext form = own(context(payment).getNodes().get("card_request"));
        GameHost.tap(cards, "viettel");
        assertTrue(context(payment).getNodes().get("card_request").isVisible());
        assertEquals("Viettel", text(own(form.getNodes().get("logo")).getNodes().get("label")));
        // "no" closes the form; tapping mobifone reopens it with the Mobifone label.
        GameHost.tap(form, "no");
        GameHost.tap(cards, "mobifone");
        assertEquals("Mobifone", text(own(form.getNodes().get("logo")).getNodes().get("label")));
    }

    @Test
    public void aSecondNoticeAndASecondDialogShowLikeTheFirst() throws Exception {
        LobbyScreen2 lobby = logIn();
        Actor notice = context(child(root, NotifyAllDialog.class)).getNodes().get("content");
        assertFalse(notice.isVisible());
        // Each push gets 100 frames, after which the notice shows.
        GameHost.push("notify_all_server", "{'content': 'Maintenance at 10'}", 100);
        assertTrue(notice.isVisible());
        // After 10500 frames the notice is hidden again, and a second push shows it with its new
        // text.
        GameHost.runFrames(10500);
        assertFalse(notice.isVisible());
        GameHost.push("notify_all_server", "{'content': 'Maintenance at 11'}", 100);
        assertTrue(notice.isVisible());
        assertEquals("Maintenance at 11", text(notice));

        GameHost.push("dialog", "{'title': 'News', 'content': 'First'}", 500);
        MessageDialog dialog = child(lobby, MessageDialog.class);
        assertEquals("First", text(context(dialog).getNodes().get("content")));
        // exit removes the dialog, so the next server dialog builds a new one that is visible.
        GameHost.tap(context(dialog), "exit");
        assertNull(child(lobby, MessageDialog.class));
        GameHost.push("dialog", "{'title': 'News', 'content': 'Second'}", 500);
        MessageDialog next = child(lobby, MessageDialog.class);
        assertTrue(next.getGroup().isVisible());
        assertEquals("Second", text(context(next).getNodes().get("content")));
    }
}
