/*
 * Opens the Xoc Dia table the way the lobby does and checks what it shows after player touches and
 * server pushes. Each test calls open() to build the table under the stage root and send the join
 * request. Most tests then call sit() to take seat 4, and close() removes the table after every
 * test. A listener added in open() records the name of each request the table dispatches, so a
 * test can compare the whole sequence of requests. Pushes go through the client's handlePush and
 * then a batch of frames, and await() polls a condition while running frames. The server is static
 * and shared by the whole class, while `sent` starts empty in each test because JUnit makes a new
 * instance per test.
 */
package com.b.f.p.xocdia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
import com.game.choiceroom.ConfirmDialog;
import com.game.client.ClientHolder;
import com.game.client.GameClient;
import com.game.scene.SceneNode;
import com.game.screens.data.UserCache;
import gameserver.GameServer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Xoc Dia table opened as the lobby opens it, against the stand-in server with test/resources/xocdia.json
 * (the answers to the table's requests) and the server's own pushes as the client delivers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class XocDiaTableTest {
	/**
	 * Shared by every test: it is started once in startServer and stopped once in stopServer.
	 */
	static GameServer server;
	SceneNode lobby;
	XocDiaTable table;
	/**
	 * The LoaderContext stored on the table's group; its getNodes map is how tests reach named
	 * nodes such as seat_5 or dat_chan.
	 */
	LoaderContext ctx;
	/**
	 * Request names in dispatch order, starting with the join request that open() sends itself.
	 */
	final List<String> sent = new ArrayList<String>();

	/** The stand-in server on a free port, for the whole class: the client keeps its connection from test to test. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = GameHost.serve("/xocdia.json");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Runs once, after the last test has closed its table.
		server.stop();
	}

	/** The launcher and the table as ChoiceRoomScreen opens it for GameType.__XOC_DIA__; I look on. */
	void open() throws Exception {
		// Must come before any scene is built, because the next line takes its root from GameApp's
		// stage.
		GameHost.start();
		lobby = new SceneNode();
		// Hanging the lobby on the stage root puts the table's group on the stage, which findActor
		// and the visibility checks rely on.
		lobby.setGroup(GameApp.getStage().getRoot());
		table = XocDiaTable.create();
		// The table is added to both trees: addChild makes it a child of the lobby, which close()
		// undoes, and addActor puts its group among the drawn actors.
		lobby.addChild(table);
		lobby.getGroup().addActor(table.getGroup());
		ctx = context(table.getGroup());
		table.addListener(new MessageFilter() {
			// Every dispatched message is cast to RoomInfoRequest, so only its name is kept.
			public void onMessage(ActionMessage sender, Object message) { sent.add(((RoomInfoRequest) message).name); }
			public boolean isAlive() { return true; }
		});
		RoomInfoRequest join = new RoomInfoRequest();
		join.name = "game.get_table_info";
		join.isReady = true;
		// Dispatching through the table sends the join through the listener too, which makes
		// game.get_table_info the first entry of sent (see the check near the end of the first
		// test).
		table.dispatch(join);
		// open() returns only once seat 3 holds a player, that is, once the table-info answer has
		// been applied.
		await(() -> table.getSeatPlayer(3) != null);
	}

	/** I touch the free seat 4 (seat_5): choose_seat, then player_seat. */
	void sit() throws Exception {
		GameHost.tap(ctx.getNodes().get("seat_5"));
		// Returns only after both round trips (choose_seat, then player_seat) have been answered
		// and applied.
		await(() -> table.tableState.mySeat == 4);
	}

	@After
	public void close() {
		// Taking the table out of the lobby lets the next test's open() build a fresh one.
		lobby.removeChild(table, true);
	}

	static LoaderContext context(Actor node) {
		// Any node built by a loader carries its own LoaderContext as property 0; coin buttons and
		// seat players have their own, separate from the table's.
		return (LoaderContext) ((DataContainer) node).getProperty(0, LoaderContext.class);
	}

	static void push(String route, String body) {
		((GameClient) ClientHolder.getInstance()).handlePush(route, new JSONObject("{\"body\": " + body + "}"));
		// The 100 frames let the table apply the push before the caller asserts on it.
		GameHost.runFrames(100);
	}

	/** a player's tap on the node that carries touch="name" */
	void touch(String name) {
		GameHost.tap(ctx, name);
	}

	static String text(LoaderContext context, String id) {
		// Only the first TextRun of the named TextLayout is read.
		return ((TextRun) ((TextLayout) context.getNodes().get(id)).getItem(0, TextRun.class)).text;
	}

	boolean visible(String name) {
		return table.getGroup().findActor(name).isVisible();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// The condition is checked before each round, so a condition that already holds costs no
		// frames. At most 500 rounds of 20 frames and 10 ms each are run, which is 10,000 frames
		// and about 5 seconds of sleep.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			GameHost.runFrames(20);
			Thread.sleep(10);
		}
		// If the condition still fails after the last round, the test fails here.
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void betsOnTheSidesWithTheCoinButtons() throws Exception {
		open();
		// The coin button's label sits in the coin's own context, not in the table's.
		assertEquals("1K", ((TextRun) ((TextLayout) context(ctx.getNodes().get("coin_button_3")).getRoot().findActor("label")).getItem(0, TextRun.class)).text); // table fee 100 x 10
		sit();
		assertFalse(visible("viewing"));
		// Sitting hides the onlookers' badge, and this touch sends nothing: it is missing from the
		// request list checked at the end.
		touch("dat_chan_1x2");                  // no bet before the betting opens
		push("begin_bet", "{\"time\": 15000}");
		assertTrue(visible("user_play_buttons"));
		assertTrue(context(ctx.getNodes().get("coin_button_1")).getRoot().findActor("image2").isVisible());

		// Coin 3 is the 1K coin read above, so the chan bet is 1,000, and money drops from 10,000
		// to 9,000.
		touch("select_coin_3");
		touch("dat_chan_1x2");
		await(() -> text(ctx, "dat_chan").equals("1,000"));
		// The 3,000 total comes from the answer and includes other players' bets.
		assertEquals("3,000", text(ctx, "tong_chan"));
		assertEquals(9000L, UserCache.userData.money);
		// Coin 1 is worth 100: the small_4 box shows 100, and seat 4's money goes from 9,000 to
		// 8,900.
		touch("select_coin_1");
		touch("dat_1x15_2");                    // the small set of four red, pays 1:15
		await(() -> text(context(ctx.getNodes().get("small_4")), "dat").equals("100"));
		assertEquals(8900L, table.getSeatPlayer(4).view.getLong("money"));

		touch("select_coin_1");                 // a second touch takes the coin back: no bet without one
		touch("dat_le_1x2");
		// The long run gives any stray request time to go out before the list is compared.
		GameHost.runFrames(1000);
		// Only the two accepted bets appear: both the touch made before betting opened and the
		// touch made with no coin selected sent nothing.
		assertEquals("[game.get_table_info, game.choose_seat, game.player_seat, game.bet, game.bet]", sent.toString());
		// 3,000 on chan shows as the chips 20 + 10 (in table fees), the smallest first
		int shown = 0;
		for (Object slot : table.getSlots(11, 0)) {
			Actor chip = ((com.game.ui.board.data.ViewState) slot).stage;
			// shown++ == 0 expects coin-10 for the first visible chip and coin-20 for any later
			// one; hidden slots are skipped without advancing the count.
			if (chip.isVisible()) assertSame(AtlasLoader.findRegion("atlas/xocdia.plist", shown++ == 0 ? "coin-10.png" : "coin-20.png"), ((AsyncImage) chip).image);
		}
		assertEquals(2, shown);
	}

	@Test
	public void becomesTheHostAndSellsASide() throws Exception {
		open();
		sit();
		// Once seated, the register-as-host button is offered.
		assertTrue(visible("dklamcai"));
		touch("dk_lam_cai");
		// After the request is answered, hostId becomes my seat, the cancel-registration button
		// appears and the dealer node is shown.
		await(() -> table.tableState.hostId == 4);
		assertTrue(visible("huydangky"));
		assertTrue(ctx.getNodes().get("dealer").isVisible());

		// A ban_cua push naming me as host swaps the betting buttons for the host's selling
		// buttons.
		push("ban_cua", "{\"host_id\": 4, \"time\": 10000}");
		assertTrue(visible("cai_buttons"));
		assertFalse(visible("user_play_buttons"));
		assertFalse(table.canLeave());          // the host may not leave while selling
		touch("cai_ban_le");
		ConfirmDialog dialog = null;
		// The table's children are scanned for a ConfirmDialog; the last one found is kept.
		for (Object child : table.children) if (child instanceof ConfirmDialog) dialog = (ConfirmDialog) child;
		GameHost.tap(context(dialog.getGroup()), "ok");
		// The selling buttons are hidden as soon as OK is tapped, before the server answers; the
		// toast is then polled until the answer's text shows.
		assertFalse(visible("cai_buttons"));
		Actor toast = ctx.getNodes().get("toast");
		await(() -> ((TextRun) ((TextLayout) toast.findActor("content")).getItem(0, TextRun.class)).text.equals("le sold"));
	}

	@Test
	public void opensTheDiskThenShufflesAgain() throws Exception {
		open();
		sit();
		// Seat 4 ends at 10,900, which is 10,000 plus the money_change of 900.
		push("finish_match", "{\"host_id\": -1, \"big_result\": 1, \"small_result\": 1, \"list_players_result\": [{\"seat\": 4,"
				+ " \"money\": 10900, \"money_change\": 900, \"list_money_return\": [0, 0, 0, 0, 0, 0], \"list_money_win\": [0, 900, 0, 0, 0, 0]}]}");
		int white = 0;
		for (int i = 1; i <= 4; i++) {
			if (((AsyncImage) table.getGroup().findActor("hat_" + i)).image == AtlasLoader.findRegion("atlas/xocdia.plist", "white-elip-nho.png")) white++;
		}
		assertEquals(3, white);                 // small result 1: three white, one red - odd, le wins
		Actor bowl = ctx.getNodes().get("bat");
		// The 4,500 frames let the bowl lift; it rests at y 410 and the winning side is
		// highlighted.
		GameHost.runFrames(4500);
		assertEquals(410f, bowl.getPosition().y, 0.01f);
		assertTrue(visible("le_result_bg"));
		assertFalse(visible("chan_result_bg"));
		// The payout shows only after the further 3,000 frames: the cache holds 10,900 and the
		// seat label shows it shortened to 10.9K.
		GameHost.runFrames(3000);
		assertEquals(10900L, UserCache.userData.money);
		assertEquals("10.9K", text(context(table.getSeatPlayer(4).context.getGroup()), "money"));

		push("new_match", "{\"time\": 5000}");  // the bowl comes down and is shaken, the highlights go
		assertFalse(visible("le_result_bg"));
		GameHost.runFrames(3000);
		// The bowl ends back down at y 240, 170 below its lifted position.
		assertEquals(240f, bowl.getPosition().y, 0.01f);
	}

	@Test
	public void refundsMyBets() throws Exception {
		open();
		sit();
		push("begin_bet", "{\"time\": 15000}");
		// The bet arrives as a push, not from a touch, and still fills the chan box and sets money
		// to 9,000.
		push("player_bet", "{\"is_success\": true, \"seat\": 4, \"type\": 1, \"cua\": 0, \"money_bet\": 1000, \"money_big_even\": 3000, \"money_remain\": 9000}");
		assertEquals("1,000", text(ctx, "dat_chan"));
		// Undoing my bets clears the chan box, lowers the total from 3,000 to 2,000 and brings
		// money back from 9,000 to 10,000.
		touch("dat_lai");
		await(() -> text(ctx, "dat_chan").equals("0"));
		assertEquals("2,000", text(ctx, "tong_chan"));
		assertEquals(10000L, UserCache.userData.money);
	}

	@Test
	public void showsTheHistory() throws Exception {
		open();
		Actor history = table.getGroup().findActor("history_container");
		// Three results fill dots 0 to 2, leaving dot 3 hidden; the result 1 at dot 1 is drawn
		// with red-elip-to.
		push("update_history", "{\"list_history\": [0, 1, 3]}");
		assertTrue(history.getChildren().get(2).isVisible());
		assertFalse(history.getChildren().get(3).isVisible());
		assertSame(AtlasLoader.findRegion("atlas/xocdia.plist", "red-elip-to.png"), ((AsyncImage) history.getChildren().get(1)).image);
		// more results than dots: the newest fill the row from its end
		push("update_history", "{\"list_history\": [1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 2]}");
		// Of 13 results, the last (2) lands on child 11 and the one before it (0) on child 10,
		// both black; the 1 before those is red at child 9.
		assertSame(AtlasLoader.findRegion("atlas/xocdia.plist", "black-elip-to.png"), ((AsyncImage) history.getChildren().get(11)).image);
		assertSame(AtlasLoader.findRegion("atlas/xocdia.plist", "black-elip-to.png"), ((AsyncImage) history.getChildren().get(10)).image);
		assertSame(AtlasLoader.findRegion("atlas/xocdia.plist", "red-elip-to.png"), ((AsyncImage) history.getChildren().get(9)).image);
	}

	@Test
	public void aPlayerLeaves() throws Exception {
		open();
		sit();
		push("begin_bet", "{\"time\": 15000}");
		// When another seat leaves, only that seat is emptied, and my betting buttons stay.
		push("player_leave", "{\"seat\": 3}");
		assertNull(table.getSeatPlayer(3));
		assertTrue(visible("user_play_buttons"));
		// When my own seat leaves, mySeat is reset to -1, the onlooker badge returns, and the
		// betting and host-registration buttons are hidden.
		push("player_leave", "{\"seat\": 4}");  // I am stood up
		assertEquals(-1, table.tableState.mySeat);
		assertTrue(visible("viewing"));
		assertFalse(visible("user_play_buttons"));
		assertFalse(visible("dklamcai"));
	}
}
