/*
 * The whole program runs against a local GameServer that answers from taixiu.json: a guest login
 * opens the lobby, and its Tai Xiu icon opens the screen. Each test calls open() itself rather
 * than relying on @Before. Requests leave the screen through a listener added in open() that
 * records their route names in `sent`. Pushes go straight into the client's handlePush. await()
 * polls by running frames until a condition holds, and @After removes the screens, resets the
 * login and stops the server.
 */
package com.game.ui.minigame.taixiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.a.i.widget.TextField;
import com.app.atlas.AtlasLoader;
import com.app.core.GameApp;
import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextRun;
import com.app.ui.Actor;
import com.b.model.RoomInfoRequest;
import com.engine.event.MessageFilter;
import com.engine.util.ActionMessage;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.choiceroom.LobbyScreen2;
import com.game.choiceroom.LoginManager;
import com.game.choiceroom.LoginScreen;
import com.game.choiceroom.RootScreen;
import com.game.client.ClientHolder;
import com.game.client.GameClient;
import com.game.scene.SceneNode;
import gameserver.GameServer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Tai Xiu minigame opened from the lobby's icon after the program's start, against the stand-in server with
 * test/resources/taixiu.json (the answers to its requests) and the server's pushes as the client delivers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TaiXiuScreenTest {
	/**
	 * Started in open(); stop() needs it, so every test must call open() first.
	 */
	GameServer server;
	RootScreen root;
	TaiXiuScreen table;
	LoaderContext ctx;
	/**
	 * Route names only, in the order the screen dispatched them.
	 */
	final List<String> sent = new ArrayList<String>();

	@After
	public void stop() throws Exception {
		for (Class<?> screen : new Class<?>[] {LobbyScreen2.class, TaiXiuScreen.class}) { // they stop hearing the client (static) before the next start
			if (child(root, screen) != null) root.removeChild((SceneNode) child(root, screen), true);
		}
		// LoginManager is a singleton, so its state would otherwise reach the next test's login.
		LoginManager.getInstance().reset();
		GameHost.runFrames(100);
		server.stop();
	}

	/**
	 * Scans children in order and returns the first of the type, or null when none is attached.
	 */
	static <T> T child(SceneNode parent, Class<T> type) {
		for (Object c : parent.children) if (type.isInstance(c)) return type.cast(c);
		return null;
	}

	/** From the launcher: a guest login, the lobby, its Tai Xiu icon (joins the room "taixiu"; TableJoinHandler opens the screen). */
	void open() throws Exception {
		// The server comes up before the program starts, so the login later in open() is answered
		// from taixiu.json.
		server = GameHost.serve("/taixiu.json");
		GameHost.start();
		root = GameApp.getInstance().getLayer().root; // the first screen, opened by GameLayer
		// Screens appear only after server answers, so each one is awaited rather than read at
		// once.
		await(() -> child(root, LoginScreen.class) != null);
		touch(contextOf(child(root, LoginScreen.class).getGroup()), "quick_login");
		await(() -> child(root, LobbyScreen2.class) != null && !contextOf(child(root, LobbyScreen2.class).getGroup()).getNodes().get("loading_game_view").isVisible());   // the game list came
		touch(contextOf(child(root, LobbyScreen2.class).getGroup()), "touch_taixiu");
		await(() -> child(root, TaiXiuScreen.class) != null);
		// Opening Tai Xiu takes the lobby off the root.
		assertNull(child(root, LobbyScreen2.class));
		table = child(root, TaiXiuScreen.class);
		ctx = table.taiXiuDialog;
		// Every message the screen dispatches is cast to RoomInfoRequest and only its name is
		// kept.
		table.addListener(new MessageFilter() {
			public void onMessage(ActionMessage sender, Object message) { sent.add(((RoomInfoRequest) message).name); }
			public boolean isAlive() { return true; }
		});
		await(() -> table.playerMoney == 100000L);   // the answer to the lobby's taixiu.get_table_info
	}

	static LoaderContext contextOf(Actor node) {
		return (LoaderContext) ((DataContainer) node).getProperty(0, LoaderContext.class);
	}

	static void push(String route, String body) {
		((GameClient) ClientHolder.getInstance()).handlePush(route, new JSONObject("{\"body\": " + body + "}"));
		GameHost.runFrames(100);
	}

	/** a player's tap on the node of a layout that carries touch="name" */
	void touch(LoaderContext context, String name) {
		GameHost.tap(context, name);
	}

	String label(String node, String name) {
		return text((TextLayout) ctx.getNodes().get(node).findActor(name));
	}

	static String text(Actor layout) {
		// The text of a TextLayout's first TextRun.
		return ((TextRun) ((TextLayout) layout).getItem(0, TextRun.class)).text;
	}

	static LoaderContext row(Actor list) {
		// The LoaderContext of a list's first row.
		return (LoaderContext) ((DataContainer) list.getChildren().get(0)).getProperty(0, LoaderContext.class);
	}

	boolean visible(String id) {
		return ctx.getNodes().get(id).isVisible();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 20 ms of frames plus a 10 ms sleep; the final assert fails the
		// test when the condition never held.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			GameHost.runFrames(20);
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void opensThenBetsOnTaiWithTheChipButtons() throws Exception {
		open();
		assertEquals("12", label("IM_TaiXiu", "IM"));
		assertEquals("100,000", label("PlayerMoney", "PlayerMoneyLabel"));
		assertEquals("50,000", label("TotalBetTai_TaiXiu", "TotalBetTai"));
		assertEquals("2", label("numberPlayerRight_TaiXiu", "numberPlayerRight"));
		// A history chip's index is the match number; frame 1 marks tai and frame 0 marks xiu.
		assertEquals(10L, ((IconScreen) table.historyChips.get(0)).getIndex());   // the two last matches: tai, then xiu
		assertEquals(1, ((IconScreen) table.historyChips.get(0)).getFrame());
		assertEquals(0, ((IconScreen) table.historyChips.get(1)).getFrame());
		assertFalse(((IconScreen) table.historyChips.get(2)).getGroup().isVisible());
		assertFalse(visible("buttonBet_1"));

		touch(ctx, "datTai_Touch");             // choose tai: the chip buttons open
		assertTrue(visible("buttonBet_1"));
		touch(ctx, "Green1K_touch");
		touch(ctx, "Green5K_touch");
		// Chip values add up in the bet field: 1,000 + 5,000 = 6,000.
		assertEquals("6,000", ((TextField) ctx.getNodes().get("datTai")).getText());
		touch(ctx, "Ok_touch");
		assertFalse(visible("buttonBet_1"));
		// The player's bet is shown only once the server answers taixiu.bet; money then drops from
		// 100,000 to 94,000.
		await(() -> label("PlayerBetTai_TaiXiu", "PlayerBetTai").equals("6,000"));
		assertEquals("94,000", label("PlayerMoney", "PlayerMoneyLabel"));
		// playerSide 1 is tai; new_match puts it back to -1.
		assertEquals(1, table.playerSide);

		touch(ctx, "datXiu_Touch");             // who bet on tai may not bet on xiu in the same match
		assertFalse(visible("buttonBet_1"));
		// The chip and Ok touches send a single request in all, and the blocked xiu touch sends
		// none.
		assertEquals("[taixiu.bet]", sent.toString());
	}

	@Test
	public void matchEndsWithDiceDoorsResultAndMoneyThenANewMatchStarts() throws Exception {
		open();
		// tux sets the players on the right (5) and tmx the xiu total (70,000).
		push("update_match", "{\"tut\": 4, \"tux\": 5, \"tmt\": 60000, \"tmx\": 70000}");
		assertEquals("5", label("numberPlayerRight_TaiXiu", "numberPlayerRight"));
		assertEquals("70,000", label("TotalBetXiu_TaiXiu", "TotalBetXiu"));

		push("finish_match", "{\"tut\": 4, \"tux\": 5, \"tmt\": 60000, \"tmx\": 70000, \"tmb\": 6000, \"t\": 1, \"d1\": 6, \"d2\": 5, \"d3\": 4,"
				+ " \"mw\": 10000, \"mr\": 1000, \"ml\": 0, \"m\": 110000}");
		assertSame(GamePhase.FINISH_MATCH, table.matchState);
		// 6,000 bet − 1,000 (mr) = 5,000.
		assertEquals("5,000", label("PlayerBetTai_TaiXiu", "PlayerBetTai"));   // the bet less what came back
		assertTrue(visible("plate"));           // the doors open on the shaken plate
		assertTrue(visible("bowl"));
		// 5000 ms of frames carry the reveal through until the plate is hidden and the total is
		// shown.
		GameHost.runFrames(5000);
		assertFalse(visible("plate"));
		assertTrue(visible("YellowElip"));
		// 6 + 5 + 4 = 15 from d1, d2 and d3.
		assertEquals("15", text(ctx.getNodes().get("YellowElip").findActor("totalThreeDice")));   // 15 > 10: tai wins
		assertEquals(1, ((IconScreen) table.historyChips.get(2)).getFrame());
		// The finished match's chip takes the current match number 12 shown in IM.
		assertEquals(12L, ((IconScreen) table.historyChips.get(2)).getIndex());
		// m (110,000) replaces the player's money.
		assertEquals("110,000", label("PlayerMoney", "PlayerMoneyLabel"));
		DiceScreen first = (DiceScreen) table.diceViews.get(0);
		assertTrue(first.getGroup().isVisible());
		AsyncImage face = (AsyncImage) ((LoaderContext) ((DataContainer) first.getGroup()).getProperty(0, LoaderContext.class)).getNodes().get("dice");
		// The first die shows d1 = 6 through the atlas region dice-6.png.
		assertSame(AtlasLoader.findRegion("atlas/taixiu.plist", "dice-6.png"), face.image);

		// im 13 becomes the new match number; the bets, total, dice and side are reset.
		push("new_match", "{\"t\": 40, \"im\": 13}");
		assertSame(GamePhase.MATCH_PLAYING, table.matchState);
		assertEquals("13", label("IM_TaiXiu", "IM"));
		assertEquals("0", label("PlayerBetTai_TaiXiu", "PlayerBetTai"));
		assertFalse(visible("YellowElip"));
		assertFalse(first.getGroup().isVisible());
		assertEquals(-1, table.playerSide);
	}

	@Test
	public void historyScreenListsTheLogAndCloses() throws Exception {
		open();
		touch(ctx, "info_touch");
		// The history screen is added as the screen's last child.
		TaiXiuHistoryScreen history = (TaiXiuHistoryScreen) table.children.get(table.children.size - 1);
		assertTrue(history.historyView.getNodes().get("history_layout").isVisible());
		Actor list = history.historyView.getNodes().get("history_list");
		await(() -> list.getChildren().size == 1 && row(list).getNodes().get("ket_qua") != null);   // the log row replaces "loading"
		LoaderContext row = row(list);
		// The log row from taixiu.json shows the dice and their sum: 1 + 2 + 3 = 6.
		assertEquals("1-2-3 6", text(row.getNodes().get("ket_qua")));
		assertEquals("Tai", text(row.getNodes().get("cua_dat")));
		assertEquals("6,000", text(row.getNodes().get("dat")));
		// Opening the history sends exactly one request, for the log.
		assertEquals("[lobby.get_log_taixiu]", sent.toString());
		touch(history.historyView, "exit");
		assertFalse(table.children.contains(history, true));

		touch(ctx, "question_touch");           // the guide: the help text
		// The guide reuses the history screen class with another layout.
		TaiXiuHistoryScreen guide = (TaiXiuHistoryScreen) table.children.get(table.children.size - 1);
		assertTrue(guide.historyView.getNodes().get("guide_taixiu_layout").isVisible());
		assertTrue(text(guide.historyView.getNodes().get("taixiu_help_content")).startsWith("Đặt cửa Tài"));
	}

	@Test
	public void leavesTheRoomBackToTheLobby() throws Exception {
		open();
		touch(ctx, "close_taixiu");
		// The screen is removed only after the leave request goes out, so removal is awaited.
		await(() -> !root.children.contains(table, true));
		assertEquals("[taixiu.leave_room]", sent.toString());
		// The lobby is attached again after the room is left.
		assertNotNull(child(root, LobbyScreen2.class).getGroup().getParent());
	}
}
