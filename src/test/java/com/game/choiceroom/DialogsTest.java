/*
 * Drives the lobby's dialogs end to end under Robolectric: each test puts a dialog on the root
 * scene node with open, taps its buttons with press, fills fields with type, and then reads
 * labels, toasts, cached user data and the pushes the recorder has caught. start serves
 * /dialogs.json, launches the activity, waits for the login screen and logs in before any dialog
 * opens. stop removes the listeners and stops the server. Every wait is a poll: await runs frames
 * until a condition holds. Each node lookup goes through the LoaderContext kept as property 0 of
 * the node's DataContainer.
 */
package com.game.choiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.audio.SoundPlayer;
import com.app.core.GameApp;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextRun;
import com.app.ui.Actor;
import com.b.model.ChatRequest;
import com.b.model.GameConfig;
import com.b.model.GlobalData;
import com.b.model.NotificationSettings;
import com.b.model.NumberFormatter;
import com.b.model.RoomInfoRequest;
import com.engine.event.MessageFilter;
import com.engine.util.ActionMessage;
import com.game.actions.LoaderContext;
import com.game.bridge.GameActivity;
import com.game.bridge.GameHost;
import com.game.bridge.TextFieldBridgeTest;
import com.game.client.ClientHolder;
import com.game.scene.SceneNode;
import com.game.screens.data.GameType;
import com.game.screens.data.UserCache;
import gameserver.GameServer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The lobby's dialogs, opened as the lobby opens them: each sends what it holds to the stand-in server and shows the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DialogsTest {
    /**
     * Started in start from /dialogs.json; stop stops it only after the login has been reset and
     * 100 frames have run.
     */
    GameServer server;
    /**
     * The launched activity; shadowOf(host.get()) reads the intent the SMS dialog starts.
     */
    ActivityController<GameActivity> host;
    /**
     * The layer's root scene node: open attaches dialogs here, and last reads what a press has
     * just added.
     */
    SceneNode root;
    /**
     * Names of the RoomInfoRequest messages the recorder has seen, so a test can wait for a push
     * such as "phone_registered"; JUnit builds a new instance per test, so each test starts with
     * an empty list.
     */
    final List<String> pushes = new ArrayList<String>();
    /**
     * Records only RoomInfoRequest messages, by their name; any other message passes without
     * effect.
     */
    final MessageFilter recorder = new MessageFilter() {
        public void onMessage(ActionMessage sender, Object message) {
            if (message instanceof RoomInfoRequest) pushes.add(((RoomInfoRequest) message).name);
        }
        public boolean isAlive() { return true; }
    };

    @Before
    public void start() throws Exception {
        // The server comes up before the activity is started.
        server = GameHost.serve("/dialogs.json");
        host = GameHost.start();
        root = GameApp.getInstance().getLayer().root;
        await(() -> LobbyTest.child(root, LoginScreen.class) != null); // the dialogs open over the login screen
        LoginManager.getInstance().setCallback(null); // the dialogs are opened here, not from the lobby
        // Logs in with an empty name and password; the wait below holds every test until the state
        // is LOGINED.
        LoginManager.getInstance().login(2, "", "");
        await(() -> LoginManager.getInstance().state == ConnectionState.LOGINED);
        // Added only after the login, so pushes sent while logging in are not recorded.
        ClientHolder.getInstance().addListener(recorder);
        // The cached name matches the "bob" that the user-info and SMS steps use.
        UserCache.userData.name = "bob";
    }

    @After
    public void stop() throws Exception {
        // The recorder goes first, so messages caused by the reset below do not land in pushes.
        ClientHolder.getInstance().removeListener(recorder);
        LoginManager.getInstance().reset();
        // Lets the reset run its frames while the server is still up.
        GameHost.runFrames(100);
        server.stop();
        ClientHolder.getInstance().removeListener(LoginManager.getInstance());
        ClientHolder.getInstance().removeListener(root); // the next test's launcher has its own first screen
    }

    <T extends SceneNode> T open(T dialog) {
        // Both links are needed: children lets LobbyTest.child and last find the dialog, and the
        // group puts it on the stage so taps reach it.
        root.addChild(dialog);
        root.group.addActor(dialog.getGroup());
        return dialog;
    }

    /**
     * Polls up to 500 rounds of 20 frames and a 10 ms sleep, about 5 s of sleeping; the final
     * assert turns a timeout into a "timed out" failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            GameHost.runFrames(20);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static LoaderContext context(Actor node) {
        // A node that is not a DataContainer fails here with a ClassCastException.
        return (LoaderContext) ((DataContainer) node).getProperty(0, LoaderContext.class);
    }

    static LoaderContext context(SceneNode dialog) {
        return context(dialog.getGroup());
    }

    /** A tap on a node that touches `button`, once the dialog has had its frames to lay out. */
    static void press(LoaderContext context, String button) {
        GameHost.runFrames(100);
        GameHost.tap(context, button);
    }

    /**
     * Writes the value straight into the DataActor, with no focus or keyboard involved.
     */
    static void type(LoaderContext context, String field, String text) {
        ((DataActor) context.getNodes().get(field)).setValue(text);
    }

    /**
     * Reads only the first TextRun of the layout; text split over several runs would be cut short.
     */
    static String text(Actor textLayout) {
        return ((TextRun) ((TextLayout) textLayout).getItem(0, TextRun.class)).text;
    }

    static String toast() {
        // Reads the ToastPopup singleton, so it returns the latest toast, which may still be one
        // from an earlier step.
        return text(context(ToastPopup.getInstance()).getRoot().findActor("content"));
    }

    SceneNode last() {
        // Used right after a press, when the dialog that press opened is expected to be the one
        // root.children.b() returns.
        return (SceneNode) root.children.b();
    }

    @Test
    public void userInfoShowsStatisticsThenOpensRichListTradesAndMail() throws Exception {
        // Mau Binh's id goes into enabledItems before the dialog opens; the wait below expects
        // exactly one game row.
        GameConfig.enabledItems.add(GameType.__MAU_BINH__.id);
        UserInfoDialog info = open(UserInfoDialog.create("bob", "Bob", true));
        Actor games = context(info).getNodes().get("game_info");
        await(() -> games.getChildCount() == 1);
        assertEquals("Bob", text(context(info).getNodes().get("user_name")));
        // The money shown is the short form of 1500, which the server sends for this user.
        assertEquals(NumberFormatter.formatShort(1500), text(context(info).getNodes().get("user_money")));
        assertEquals(GameType.getLabel(8), text(context(games.getChildren().a(0)).getNodes().get("game_name")));
        assertEquals("1", text(context(games.getChildren().a(0)).getNodes().get("game_lose")));

        // After this press, last() is the popup that top_rich opened.
        press(context(info), "top_rich");
        RichListPopup rich = (RichListPopup) last();
        Actor people = context(rich).getNodes().get("rich_container");
        await(() -> people.getChildCount() == 1);
        assertEquals("Ann", text(context(people.getChildren().a(0)).getNodes().get("name")));
        press(context(rich), "exit");
        // exit detaches the popup from root, so a later last() finds a different child.
        assertNull(LobbyTest.child(root, RichListPopup.class));

        press(context(info), "trade");
        TradeHistoryPopup trades = (TradeHistoryPopup) last();
        Actor list = context(trades).getNodes().get("content_list");
        await(() -> list.getChildCount() == 1);
        assertEquals("Card", text(context(list.getChildren().a(0)).getNodes().get("type")));
        // The gif button keeps its own LoaderContext, so the tap goes through that context's
        // onclick node.
        press(context(context(trades).getNodes().get("gif_button")), "onclick");
        // No await: the list is already empty after the press's frames.
        assertEquals(0, list.getChildCount());
        press(context(trades), "exit");

        press(context(info), "mail");
        MailScreen mail = (MailScreen) last();
        Actor mails = context(mail).getNodes().get("mail_list");
        await(() -> mails.getChildCount() == 1);
        assertEquals("Welcome", text(context(mails.getChildren().a(0)).getNodes().get("content")));
        press(context(mail), "exit");
        press(context(info), "exit");
        assertNull(LobbyTest.child(root, UserInfoDialog.class));
    }

    @Test
    public void nickPasswordPhoneAndTablePasswordFormsCheckTheirFieldsThenSend() throws Exception {
        // A first_enter request dispatched through ClientHolder is enough to open the nick dialog.
        RoomInfoRequest firstEnter = new RoomInfoRequest();
        firstEnter.name = "first_enter";
        ClientHolder.getInstance().dispatch(firstEnter);
        await(() -> LobbyTest.child(root, ChangeNickDialog.class) != null);
        ChangeNickDialog nick = LobbyTest.child(root, ChangeNickDialog.class);
        // Pressing with an empty field only shows the length rule: "Bobby" has 5 characters and
        // passes the 4-to-20 check, an empty name does not.
        press(context(nick), "ok");
        assertEquals("A nick name has 4 to 20 characters.", toast());
        type(context(nick), "username", "Bobby");
        press(context(nick), "ok");
        // The new nick reaches UserCache first, and the dialog closes after that.
        await(() -> "Bobby".equals(UserCache.userData.nickName));
        await(() -> LobbyTest.child(root, ChangeNickDialog.class) == null);

        UserInfoDialog info = open(UserInfoDialog.create("bob", "Bob", true));
        press(context(info), "change_password");
        // The password form is whatever change_password has just added.
        LoaderContext form = context(last());
        press(form, "ok");
        assertEquals("Enter your password.", toast());
        type(form, "oldpassword", "old");
        type(form, "newpassword", "new");
        // "other" differs from "new", so the check fails before anything is sent.
        type(form, "repassword", "other");
        press(form, "ok");
        assertEquals("The new passwords differ.", toast());
        type(form, "repassword", "new");
        press(form, "ok");
        await(() -> "Password changed.".equals(toast()));

        ChangePhoneDialog phone = open(ChangePhoneDialog.create());
        press(context(phone), "ok");
        assertEquals("Enter a phone number.", toast());
        // The request goes out only once a number is typed; the registration is confirmed by the
        // "phone_registered" push.
        type(context(phone), "input", "0901");
        press(context(phone), "ok");
        await(() -> pushes.contains("phone_registered"));

        SetPasswordScreen table = open(SetPasswordScreen.create());
        press(context(table), "ok");
        assertEquals("Enter a password.", toast());
        // "ab" has 2 characters, under the minimum of 3; "abc" passes and ends up in
        // table.password.
        type(context(table), "box", "ab");
        press(context(table), "ok");
        assertEquals("A password has at least 3 characters.", toast());
        type(context(table), "box", "abc");
        press(context(table), "ok");
        await(() -> "Table password set.".equals(toast()));
        assertEquals("abc", table.password);

        // The typed user name replaces <name> in the template, so "bob" gives the body "MK bob".
        SmsPasswordDialog sms = open(SmsPasswordDialog.create("8077", "MK <name>", "15000"));
        press(context(sms), "ok");
        assertEquals("Enter your user name.", toast());
        type(context(sms), "input", "bob");
        press(context(sms), "ok");
        // The SMS intent is started during these frames.
        GameHost.runFrames(100);
        assertEquals("MK bob", shadowOf(host.get()).getNextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void paymentChecksTheCardThenTopsUpAndAStorePurchaseStaysUnpaid() throws Exception {
        // The viettel card is registered in GameConfig.pendingItems before the dialog opens, so
        // its button can be tapped.
        GameConfig.pendingItems.a("viettel");
        // Money starts at 1000; the wait for 11000 below shows the card added 10000.
        UserCache.userData.money = 1000;
        Product product = new Product();
        product.id = "chips_1";
        product.label = "10,000 VND";
        PurchaseManager.getInstance().products.a(product);
        PaymentDialog payment = open(PaymentDialog.create());
        press(context(context(payment).getNodes().get("card_collection")), "viettel");
        LoaderContext card = context(context(payment).getNodes().get("card_request"));
        assertTrue(context(payment).getNodes().get("card_request").isVisible());
        // The code is checked before the serial: with both empty only the code message shows, and
        // after "123" only the serial message.
        press(card, "yes");
        assertEquals("Enter the card code.", toast());
        type(card, "code", "123");
        press(card, "yes");
        assertEquals("Enter the card serial.", toast());
        type(card, "seri", "456");
        press(card, "yes");
        await(() -> UserCache.userData.money == 11000);

        press(context(context(payment).getNodes().get("iap_button")), "onclick");
        LoaderContext iap = context(context(payment).getNodes().get("iap_collection"));
        Actor item = iap.getNodes().get("container").getChildren().a(0).getChildren().a(0);
        assertEquals("10,000 VND", text(context(item).getNodes().get("label")));
        press(context(item), "onclick");
        // After 500 frames the money is still 11000 and no verify_purchase push has arrived, so
        // the store purchase has not been credited.
        GameHost.runFrames(500);
        assertEquals(11000, UserCache.userData.money);
        assertFalse(pushes.contains("verify_purchase"));
    }

    @Test
    public void giftIsExchangedOnlyAfterTheConfirmDialog() throws Exception {
        GlobalData.lastStatus = "Rules";
        PresentScreen present = open(PresentScreen.create());
        LoaderContext preview = context(context(present).getNodes().get("preview_list"));
        // The preview list must hold its two items before the drop-downs are used.
        await(() -> preview.getNodes().get("container").getChildCount() == 2);
        Actor price = context(context(present).getNodes().get("card_price")).getNodes().get("price");
        LoaderContext provider = context(context(present).getNodes().get("select_card_type"));
        LoaderContext value = context(context(present).getNodes().get("select_card_value"));
        // Worked prices: Mobifone with the default value shows 55000, Viettel with Card 20k shows
        // 22000, and Viettel with Card 10k shows 12000.
        choose(provider, "Mobifone");
        assertEquals(NumberFormatter.formatWithSeparators(55000), text(price));
        choose(provider, "Viettel");
        choose(value, "Card 20k");
        assertEquals(NumberFormatter.formatWithSeparators(22000), text(price));
        choose(value, "Card 10k");
        assertEquals(NumberFormatter.formatWithSeparators(12000), text(price));

        press(context(present), "exchange_gift");
        // The confirm dialog is added under the present screen, not under root.
        ConfirmDialog confirm = (ConfirmDialog) present.children.b();
        assertEquals("Exchange Card 10k for " + NumberFormatter.formatWithSeparators(12000) + " chips?", text(context(confirm).getNodes().get("content")));
        press(context(confirm), "ok");
        // The exchange takes the cached money from 1000 to 900.
        await(() -> UserCache.userData.money == 900);
        MessageDialog2 done = (MessageDialog2) present.children.b();
        assertEquals("Gift exchanged.", text(context(done).getNodes().get("content")));
    }

    /** Opens a drop-down and taps its item that reads label. */
    static void choose(LoaderContext dropdown, String label) {
        // The press runs 100 frames before its tap, so the list is built by the time the loop
        // reads it.
        press(dropdown, "select_filter");
        Actor items = dropdown.getNodes().get("container");
        // Taps the first item whose label matches; an earlier match hides any later one.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (label.equals(text(context(items.getChildren().a(i)).getNodes().get("item_label")))) {
                press(context(items.getChildren().a(i)), "select_item");
                return;
            }
        }
        // A label not found fails the test instead of passing silently.
        throw new AssertionError("no item " + label);
    }

    @Test
    public void settingsToggleAndServerDialogAndInvites() throws Exception {
        SettingsScreen settings = open(SettingsScreen.create());
        // The starting values are read first, so the checks hold whatever state the earlier tests
        // left.
        boolean vibrate = NotificationSettings.getInstance().isVibrate();
        boolean sound = SoundPlayer.isSoundEnabled();
        press(context(settings), "vibrate");
        press(context(settings), "media");
        assertEquals(!vibrate, NotificationSettings.getInstance().isVibrate());
        assertEquals(!sound, SoundPlayer.isSoundEnabled());
        // The checkbox's "first" child is visible exactly when vibrate is on.
        assertEquals(!vibrate, context(context(settings).getNodes().get("vibrate_checkbox")).getNodes().get("first").isVisible());

        MessageDialog news = open(MessageDialog.create());
        // The message dialog stays hidden until a server dialog arrives.
        assertFalse(news.getGroup().isVisible());
        ClientHolder.getInstance().dispatch(serverDialog("News", "Hello"));
        await(() -> news.getGroup().isVisible());
        assertEquals("Hello", text(context(news).getNodes().get("content")));
        // A second server dialog does not replace the content shown; it adds a two-button list
        // where button 1 shows the second dialog and button 0 the first.
        ClientHolder.getInstance().dispatch(serverDialog("Rules", "Be nice"));
        Actor buttons = context(news).getNodes().get("buttonlist");
        await(() -> buttons.getChildCount() == 2);
        assertEquals("Hello", text(context(news).getNodes().get("content")));
        press(context(buttons.getChildren().a(1)), "onclick");
        assertEquals("Be nice", text(context(news).getNodes().get("content")));
        press(context(buttons.getChildren().a(0)), "onclick");
        assertEquals("Hello", text(context(news).getNodes().get("content")));

        InviteScreen invite = open(InviteScreen.create());
        Actor players = context(invite).getNodes().get("player_list");
        await(() -> players.getChildCount() == 2);
        Actor carol = players.getChildren().a(0);
        assertEquals("Carol", text(context(carol).getNodes().get("player_title")));
        press(context(carol), "invite_item");
        // Tapping a player's row sends the invite, confirmed by the "invite_sent" push.
        await(() -> pushes.contains("invite_sent"));
    }

    @Test
    public void chatShowsIncomingLinesAndHelpShowsRulesThenSendsFeedback() throws Exception {
        ChatScreen chat = open(ChatScreen.create());
        ChatRequest line = new ChatRequest();
        line.roomKey = "Ann";
        line.message = "hi all";
        // A chat line dispatched locally shows as one row and as the current message.
        ClientHolder.getInstance().dispatch(line);
        await(() -> context(chat).getNodes().get("content").getChildCount() == 1);
        assertEquals("hi all", text(context(chat).getNodes().get("current_message")));

        // GlobalData.itemList.a is given Sam's id and text before HelpScreen opens, and the sam
        // tab then shows that text.
        GlobalData.itemList.a(GameType.__SAM__.id, "Sam rules");
        HelpScreen help = open(HelpScreen.create());
        LoaderContext rules = context(context(help).getNodes().get("luat"));
        press(rules, "sam");
        assertEquals("Sam rules", text(rules.getNodes().get("content")));
        LoaderContext feedback = context(context(help).getNodes().get("gop_y"));
        press(context(context(help).getNodes().get("gop_y_button")), "onclick");
        assertTrue(context(help).getNodes().get("gop_y").isVisible());
        // With both feedback fields empty, the press only shows a toast.
        press(context(help), "gop_y");
        assertEquals("Write your feedback.", toast());
        type(feedback, "title", "Idea");
        // The content field is typed through the text-field bridge and committed, as a keyboard
        // would do it.
        TextFieldBridgeTest.focus(feedback, "content").commitText("More tables", 1);
        press(context(help), "gop_y"); // the first tap only takes the field's focus; the field covers no part of the button
        press(context(help), "gop_y");
        assertEquals("Thank you for your feedback.", toast());
        await(() -> pushes.contains("feedback_received"));
    }

    /**
     * Builds the message MessageDialog shows: a RoomInfoRequest named "dialog" with title and
     * content in its info bundle.
     */
    static RoomInfoRequest serverDialog(String title, String content) {
        RoomInfoRequest dialog = new RoomInfoRequest();
        dialog.name = "dialog";
        dialog.info.putString("title", title);
        dialog.info.putString("content", content);
        return dialog;
    }
}
