package com.game.choiceroom;

import static com.game.choiceroom.StartupTest.context;
import static com.game.choiceroom.StartupTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import com.a.i.widget.TouchPhase;
import com.app.core.GameApp;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.f.l.tienlen.table.CardTable;
import com.b.model.GameConfig;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.scene.SceneNode;
import gameserver.GameServer;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The lobby from the program's first screen, RootScreen: a guest login opens LobbyScreen2, a game's
 * icon opens ChoiceRoomScreen, which lists the server's rooms (test/resources/lobby.json) and joins a table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LobbyTest {
    GameServer server;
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

    static void press(LoaderContext context, String touch, Object source) {
        context.getTree().get(touch).getListener().onEvent(source, TouchPhase.END);
    }

    static LoaderContext own(Actor node) {
        return (LoaderContext) ((DataContainer) node).getProperty(0, LoaderContext.class);
    }

    /** From the launcher to the Tien Len Dem La room list: loading, a guest login, the lobby, the game's icon. */
    ChoiceRoomScreen openChoiceRoom() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            GameConfig.secondaryPort = free.getLocalPort();
        }
        String script = new String(getClass().getResourceAsStream("/lobby.json").readAllBytes(), StandardCharsets.UTF_8);
        server = GameServer.start(new JSONArray(script.replace("3014", String.valueOf(GameConfig.secondaryPort))));
        GameHost.start();
        root = GameApp.getInstance().getLayer().root; // the first screen, opened by GameLayer
        await(() -> child(root, LoginScreen.class) != null);
        press(context(child(root, LoginScreen.class)), "quick_login", null);
        await(() -> child(root, LobbyScreen2.class) != null && child(root, LobbyScreen2.class).gameLoaded);
        LobbyScreen2 lobby = child(root, LobbyScreen2.class);
        LoaderContext games = context(lobby);
        assertNull(games.getNodes().get("poker"));
        assertNotNull(games.getNodes().get("tldl").getParent());
        await(() -> own(games.getNodes().get("mail_button")).getNodes().get("count").isVisible());
        press(games, "touch_tldl", null);
        ChoiceRoomScreen choice = child(root, ChoiceRoomScreen.class);
        assertNull(child(root, LobbyScreen2.class));
        await(() -> choice.tables.size == 3);
        return choice;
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
        assertEquals("online : 42", text(context(choice).getNodes().get("ccu")));

        // a full table, a wrong password, no table for a fee: the room list stays
        press(context(choice), "touch_row_item", list.getChildren().get(0));
        assertEquals("tldl_1", choice.selectedTableId);
        press(context(choice), "touch_row_item", list.getChildren().get(2));
        PasswordDialog ask = child(choice, PasswordDialog.class);
        ((DataActor) context(ask).getNodes().get("box")).setValue("wrong");
        press(context(ask), "ok", null);
        assertEquals("tldl_3", choice.selectedTableId);
        press(context(choice), "touch_item", table.getNodes().get("row_container").getChildren().get(0).getChildren().get(0));
        await(() -> "No table found.".equals(StartupTest.toast()));
        GameHost.runFrames(500);
        assertNotNull(child(root, ChoiceRoomScreen.class));
        assertNull(child(root, CardTable.class));

        // the filters: playing tables only, then a fee
        press(table, "touch_filter_2", null);
        assertEquals(2, rows(table));
        press(table, "touch_filter_2", null);
        assertEquals(3, rows(table));
        press(table, "touch_filter_1", null);
        Actor fees = table.getNodes().get("filter_money_layout");
        assertEquals(3, fees.getChildCount());
        press(own(fees.getChildren().get(1)), "touch_filter_money", null);
        assertEquals(2, rows(table));
        assertEquals("3", text(own(list.getChildren().get(1)).getNodes().get("title")));

        // quick play finds tldl_2, joins it and opens its table
        press(context(choice), "quick_play", null);
        await(() -> child(root, CardTable.class) != null);
        assertNull(child(root, ChoiceRoomScreen.class));
        assertNotNull(child(root, InGamePanel.class));
        assertEquals("tldl_2", choice.currentTable.roomName);

        // leaving the table goes back to the room list
        press(context(child(root, InGamePanel.class)), "leave_touch", null);
        assertNotNull(child(root, ChoiceRoomScreen.class));
        assertNull(child(root, CardTable.class));
        assertNull(child(root, InGamePanel.class));
    }
}
