/*
 * Drives a session through the game's screens against a scripted server: a wrong, then a right
 * password typed through the Android box, the lobby and room list, quick play and a chat line.
 * await polls the running game until a screen or condition shows, find walks the screen tree,
 * layout and text read a node's loaded layout and first text run, and focus taps a field and
 * returns the keyboard's connection. The test starts the server; @After stops it.
 */
package com.game.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.app.core.GameApp;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextRun;
import com.app.ui.Actor;
import com.game.actions.LoaderContext;
import com.game.choiceroom.ChatScreen;
import com.game.choiceroom.ChoiceRoomScreen;
import com.game.choiceroom.LobbyScreen2;
import com.game.choiceroom.LoginManager;
import com.game.choiceroom.LoginScreen;
import com.game.choiceroom.ToastPopup;
import com.game.scene.SceneNode;
import gameserver.GameServer;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

/**
 * Typing on Android: a touched field shows the Android box of TextFieldBridge with the soft keyboard, and what
 * the keyboard commits there reaches the field (login, then a chat line at a table; test/resources/typing.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TextFieldBridgeTest {
    GameServer server;

    /**
     * The login state is reset and given 100 ms of frames before the server stops.
     */
    @After
    public void stop() throws Exception {
        LoginManager.getInstance().reset();
        GameHost.runFrames(100);
        server.stop();
    }

    /**
     * Polls up to 2000 times, each running 20 ms of looper time and sleeping 5 ms of real time so
     * other threads can answer; fails if the supplier still gives null. Callers turn a condition
     * into "" or null to wait on it.
     */
    static <T> T await(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 2000 && found.get() == null; i++) {
            GameHost.runFrames(20);
            Thread.sleep(5);
        }
        assertTrue("timed out", found.get() != null);
        return found.get();
    }

    /** the screen of that type in the screens under node */
    static <T> T find(SceneNode node, Class<T> type) {
        for (Object child : node.children) {
            // Depth first, returning the first match; a child not of the type is taken to be a
            // SceneNode.
            T found = type.isInstance(child) ? type.cast(child) : find((SceneNode) child, type);
            if (found != null) return found;
        }
        return null;
    }

    static LoaderContext layout(Actor node) {
        return (LoaderContext) ((DataContainer) node).getProperty(0, LoaderContext.class);
    }

    static String text(Actor node) {
        return ((TextRun) ((TextLayout) node).getItem(0, TextRun.class)).text;
    }

    /** A touch on the field: the Android box shows with the soft keyboard; the keyboard types through its connection. */
    public static InputConnection focus(LoaderContext layout, String field) {
        GameHost.tap(layout.getNodes().get(field));
        // The tap focused the Android box, so the window's focused view is that EditText.
        EditText box = (EditText) GameHost.launched.get().getWindow().getDecorView().findFocus();
        assertEquals(View.VISIBLE, box.getVisibility());
        InputMethodManager keyboard = (InputMethodManager) box.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(Shadows.shadowOf(keyboard).isSoftInputVisible());
        return box.onCreateInputConnection(new EditorInfo());
    }

    @Test
    public void typedLoginAndChatLineReachTheServer() throws Exception {
        // serve picks a free port, stores it in GameConfig.secondaryPort and puts it in place of
        // "3014" in the script.
        server = GameHost.serve("/typing.json");
        GameHost.start();
        SceneNode root = GameApp.getInstance().getLayer().root;
        LoaderContext login = layout(await(() -> find(root, LoginScreen.class)).getGroup());

        focus(login, "username").commitText("bob", 1);
        // The same box serves every field, so this reference is checked again for the password and
        // after the chat.
        EditText box = (EditText) GameHost.launched.get().getWindow().getDecorView().findFocus();
        GameHost.runFrames(50);
        assertEquals("bob", ((DataActor) login.getNodes().get("username")).getText());
        GameHost.tap(login.getNodes().get("password")); // a touch beside the focused field only takes its focus
        assertEquals(View.GONE, box.getVisibility());
        focus(login, "password").commitText("wrong", 1);
        GameHost.tap(login, "login"); // again: the first touch only takes the field's focus
        GameHost.tap(login, "login");
        // The wrong password shows a toast whose content reads "Wrong password".
        await(() -> "Wrong password".equals(text(layout(ToastPopup.getInstance().getGroup()).getRoot().findActor("content"))) ? "" : null);

        InputConnection keys = focus(login, "password");
        assertEquals("wrong", box.getText().toString()); // the field's own text came into the box
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, box.getInputType()); // masked: the layout marks it
        // Deletes the 5 characters of "wrong" before the cursor, then types the right password.
        keys.deleteSurroundingText(5, 0);
        keys.commitText("secret", 1);
        GameHost.tap(login, "login");
        GameHost.tap(login, "login");
        LobbyScreen2 lobby = await(() -> find(root, LobbyScreen2.class));

        // Waits for the loading view to hide, then gives 500 ms more before tapping.
        await(() -> layout(lobby.getGroup()).getNodes().get("loading_game_view").isVisible() ? null : "");
        GameHost.runFrames(500);
        GameHost.tap(layout(lobby.getGroup()), "touch_tldl");
        ChoiceRoomScreen rooms = await(() -> find(root, ChoiceRoomScreen.class));
        // The table node carries its own layout, whose itemlist holds the rooms.
        Actor list = layout(layout(rooms.getGroup()).getNodes().get("table")).getNodes().get("itemlist");
        await(() -> list.getChildCount() == 1 ? "" : null); // the player sees the room list, then plays
        GameHost.tap(layout(rooms.getGroup()), "quick_play");
        LoaderContext chat = layout(await(() -> find(root, ChatScreen.class)).getGroup());
        GameHost.tap(chat, "open");
        GameHost.runFrames(500);
        focus(chat, "box").commitText("hello all", 1);
        GameHost.tap(chat, "send");
        GameHost.tap(chat, "send");
        // Once the line shows as the current message, the box has been hidden.
        await(() -> "hello all".equals(text(chat.getNodes().get("current_message"))) ? "" : null);
        assertEquals(View.GONE, box.getVisibility());
    }
}
