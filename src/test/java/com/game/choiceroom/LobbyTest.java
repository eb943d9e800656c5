package com.game.choiceroom;

import static com.game.choiceroom.StartupTest.context;
import static com.game.choiceroom.StartupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import com.app.core.GameApp;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.f.l.tienlen.table.CardTable;
import com.badlogic.gdx.math.Vector2;
import com.game.actions.LoaderContext;
import com.game.bridge.GameActivity;
import com.game.bridge.GameHost;
import com.game.scene.SceneNode;
import com.game.screens.data.GameType;
import android.graphics.Rect;
import gameserver.GameServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The lobby from the program's first screen, RootScreen: a guest login opens LobbyScreen2, a game's
 * icon opens ChoiceRoomScreen, which lists the server's rooms (test/resources/lobby.json) and joins a table; each
 * press is a tap on the launcher Activity (GameHost.tap), so a control that no finger reaches fails it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LobbyTest {
    GameServer server;
    ActivityController<GameActivity> host;
    RootScreen root;

    @After
    public void stop() throws Exception {
        LoginManager.getInstance().reset();
        GameHost.runFrames(100);
        server.stop();
    }

    /** StartupTest.await with room for the loading screen's first run */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            GameHost.runFrames(20);
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static <T> T child(SceneNode parent, Class<T> type) {
        for (Object c : parent.children) if (type.isInstance(c)) return type.cast(c);
        return null;
    }

    static LoaderContext own(Actor node) {
        return (LoaderContext) ((DataContainer) node).getProperty(0, LoaderContext.class);
    }

    /** From the launcher: loading, a guest login, the lobby's icons, a game's room list and back, then the Tien Len Dem La room list. */
    ChoiceRoomScreen openChoiceRoom() throws Exception {
        server = GameHost.serve("/lobby.json");
        host = GameHost.start();
        root = GameApp.getInstance().getLayer().root; // the first screen, opened by GameLayer
        await(() -> child(root, LoginScreen.class) != null);
        GameHost.tap(context(child(root, LoginScreen.class)), "quick_login");
        await(() -> child(root, LobbyScreen2.class) != null && child(root, LobbyScreen2.class).gameLoaded);
        LoaderContext games = context(child(root, LobbyScreen2.class));
        assertNull(games.getNodes().get("poker"));
        GameHost.runFrames(500);
        // each listed game's icon lies on the screen and over no other; the hot game's badge shows
        String[] listed = {"maubinh", "tldl", "tlmn", "sam", "taixiu", "seldarel", "tala", "lieng", "xito", "xocdia"};
        for (int i = 0; i < listed.length; i++) {
            Rect icon = bounds(games.getNodes().get(listed[i]));
            assertTrue(listed[i] + " off the screen", new Rect(0, 0, 800, 480).contains(icon));
            for (int j = 0; j < i; j++) assertFalse(listed[i] + " over " + listed[j], Rect.intersects(icon, bounds(games.getNodes().get(listed[j]))));
        }
        assertTrue(games.getNodes().get("tldl").getChildren().get(0).isVisible()); // its badge, hoticon
        assertFalse(games.getNodes().get("maubinh").getChildren().get(0).isVisible());
        await(() -> own(games.getNodes().get("mail_button")).getNodes().get("count").isVisible());

        // the lobby's buttons: each opens its dialog, which its exit closes; the running message and facebook open the link
        LobbyScreen2 lobby = child(root, LobbyScreen2.class);
        LoaderContext bar = own(games.getNodes().get("lobbybottombar"));
        Object[][] opens = {{bar, "user_click", UserInfoDialog.class}, {bar, "setting_click", SettingsScreen.class},
            {games, "setting_touch", SettingsScreen.class}, {games, "mail_click", MailScreen.class}, {games, "help_click", HelpScreen.class}};
        for (Object[] open : opens) {
            GameHost.tap((LoaderContext) open[0], (String) open[1]);
            SceneNode dialog = (SceneNode) child(lobby, (Class<?>) open[2]);
            assertNotNull(open[1] + " opens nothing", dialog);
            GameHost.runFrames(100);
            GameHost.tap(context(dialog), "exit");
            assertNull(open[1] + " stays open", child(lobby, (Class<?>) open[2]));
        }
        // Menu shows the button bar when a held press is let go, and a tap hides it
        Actor buttonBar = own(games.getNodes().get("back_panel")).getNodes().get("button_bar");
        Vector2 menu = GameHost.centre(GameHost.touchNode(games.getRoot(), games.getTree().get("touch_exit")));
        GameHost.touch(android.view.MotionEvent.ACTION_DOWN, menu.x, menu.y);
        GameHost.runFrames(300);
        GameHost.touch(android.view.MotionEvent.ACTION_UP, menu.x, menu.y);
        GameHost.runFrames(300);
        assertTrue(buttonBar.isVisible());
        GameHost.tap(games, "touch_exit");
        GameHost.runFrames(300);
        assertFalse(buttonBar.isVisible());
        GameHost.tap(games, "advertise_click");
        assertEquals("http://127.0.0.1/", shadowOf(host.get()).getNextStartedActivity().getDataString());
        GameHost.tap(games, "facebook_click");
        assertEquals("http://127.0.0.1/", shadowOf(host.get()).getNextStartedActivity().getDataString());

        GameHost.tap(games, "touch_maubinh");
        ChoiceRoomScreen mauBinh = child(root, ChoiceRoomScreen.class);
        assertEquals(GameType.__MAU_BINH__, mauBinh.gameType);
        assertNull(child(root, LobbyScreen2.class));
        GameHost.tap(context(mauBinh), "touchback");
        assertNull(child(root, ChoiceRoomScreen.class));
        await(() -> child(root, LobbyScreen2.class).gameLoaded);
        GameHost.runFrames(500);
        GameHost.tap(context(child(root, LobbyScreen2.class)), "touch_tldl");
        ChoiceRoomScreen choice = child(root, ChoiceRoomScreen.class);
        assertEquals(GameType.__TIEN_LEN_DEM_LA__, choice.gameType);
        await(() -> choice.tables.size == 3);
        GameHost.runFrames(500);
        return choice;
    }

    /** A node's bounds on the 800x480 stage, y downwards as on the screen. */
    static Rect bounds(Actor node) {
        Vector2 low = node.mapPoint(new Vector2(0, 0));
        Vector2 high = node.mapPoint(new Vector2(node.getWidth(), node.getHeight()));
        return new Rect((int) low.x, 480 - (int) high.y, (int) high.x, 480 - (int) low.y);
    }

    static int rows(LoaderContext table) {
        return table.getNodes().get("itemlist").getChildCount();
    }

    @Test
    public void roomsAreListedAndFilteredThenJoinsFailOrOpenTheTable() throws Exception {
        ChoiceRoomScreen choice = openChoiceRoom();
        LoaderContext table = own(context(choice).getNodes().get("table"));
        Actor list = table.getNodes().get("itemlist");
        assertEquals(3, rows(table));
        assertEquals("1", text(own(list.getChildren().get(0)).getNodes().get("title")));
        assertEquals(2, table.getNodes().get("row_container").getChildren().get(0).getChildCount());
        await(() -> "online : 42".equals(text(context(choice).getNodes().get("ccu")))); // its own push, after the list

        // the rows a user taps: a full table, a wrong password, no table for a fee; the room list stays
        GameHost.tap(list.getChildren().get(0));
        assertEquals("tldl_1", choice.selectedTableId);
        GameHost.tap(list.getChildren().get(2));
        PasswordDialog ask = child(choice, PasswordDialog.class);
        ((DataActor) context(ask).getNodes().get("box")).setValue("wrong");
        GameHost.tap(context(ask), "ok");
        assertEquals("tldl_3", choice.selectedTableId);
        GameHost.tap(table.getNodes().get("row_container").getChildren().get(0).getChildren().get(1)); // the 500 fee
        await(() -> "No table found.".equals(StartupTest.toast()));
        GameHost.runFrames(500);
        assertNotNull(child(root, ChoiceRoomScreen.class));
        assertNull(child(root, CardTable.class));

        // the filters: playing tables only, then a fee
        GameHost.tap(table, "touch_filter_2");
        assertEquals(2, rows(table));
        GameHost.tap(table, "touch_filter_2");
        assertEquals(3, rows(table));
        GameHost.tap(table, "touch_filter_1");
        Actor fees = table.getNodes().get("filter_money_layout");
        assertEquals(3, fees.getChildCount());
        GameHost.runFrames(100);
        GameHost.tap(fees.getChildren().get(1));
        assertEquals(2, rows(table));
        assertEquals("3", text(own(list.getChildren().get(1)).getNodes().get("title")));

        // an invite to another game is passed over; one to this game then asks, and "no" closes it
        GameHost.push("game_invite", "{'game_id': " + GameType.__MAU_BINH__.id + ", 'user_invite': 'Cat', 'table_fee': 100, 'title': 1}", 100);
        assertNull(child(choice, ConfirmDialog.class));
        GameHost.push("game_invite", "{'game_id': " + GameType.__TIEN_LEN_DEM_LA__.id + ", 'user_invite': 'Cat', 'table_fee': 100, 'title': 1}", 100);
        assertNotNull(child(choice, ConfirmDialog.class));
        GameHost.tap(context(child(choice, ConfirmDialog.class)), "no");
        assertNull(child(choice, ConfirmDialog.class));

        // quick play finds tldl_2, joins it and opens its table
        GameHost.tap(context(choice), "quick_play");
        await(() -> child(root, CardTable.class) != null);
        assertNull(child(root, ChoiceRoomScreen.class));
        assertNotNull(child(root, InGamePanel.class));
        assertEquals("tldl_2", choice.currentTable.roomName);

        // seated as the host beside a second player, the start button starts the match
        GameHost.push("player_seat", "{'can_seat': 1, 'seat': 0, 'host_id': 0, 'total_money': 1000}", 100);
        GameHost.push("new_player", "{'seat': 2, 'user_id': 'cat', 'nick': 'Cat', 'money': 300, 'host_id': 0}", 100);
        GameHost.push("new_match", "{}", 100);
        LoaderContext start = context(child(child(root, InGamePanel.class), TableScreen.class));
        assertTrue(start.getNodes().get("start_button").isVisible());
        GameHost.tap(start, "start_click");
        await(() -> !start.getNodes().get("start_button").isVisible());

        // leaving the table (the back button shows the leave button): once the server lets the seat go, the room list
        LoaderContext panel = context(child(root, InGamePanel.class));
        GameHost.tap(panel, "back_touch");
        GameHost.runFrames(300);
        GameHost.tap(panel, "leave_touch");
        await(() -> child(root, ChoiceRoomScreen.class) != null);
        assertNull(child(root, CardTable.class));
        assertNull(child(root, InGamePanel.class));
    }
}
