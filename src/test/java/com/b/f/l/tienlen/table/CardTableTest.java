package com.b.f.l.tienlen.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.core.GameApp;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextRun;
import com.app.ui.Actor;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.model.RoomInfoRequest;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.a_2;
import com.engine.event.MessageFilter;
import com.engine.util.ActionMessage;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.client.ClientHolder;
import com.game.client.GameClient;
import com.game.scene.SceneNode;
import com.game.screens.data.UserCache;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Tien Len Dem La table opened as the lobby opens it, driven by the server's pushes as the client delivers
 * them and by touches on its layout; card ids are suit * 13 + rank (rank 0 ace, 1 two, 2 three ... 12 king).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CardTableTest {
	static final String HAND = "[2, 15, 28, 41, 4, 17, 6, 19, 8, 10, 11, 12, 1]"; // four threes, two fives, two sevens, 9, J, Q, K, the two of spades
	CardTable table;
	SceneNode lobby;
	final List<String> sent = new ArrayList<String>();

	@Before
	public void openTable() throws Exception {
		GameHost.start();
		UserCache.userData.userId = "me";
		UserCache.userData.nickName = "Me";
		lobby = new SceneNode();
		lobby.setGroup(Actor.create());
		GameApp.getStage().getRoot().addActor(lobby.getGroup());
		table = CardTable.create(4);
		lobby.addChild(table);
		lobby.getGroup().addActor(table.getGroup());
		table.addListener(new MessageFilter() {
			// Each request the table sends is logged as its name and its "cards" array, or "-"
			// when it has none.
			public void onMessage(ActionMessage sender, Object message) { sent.add(((RoomInfoRequest) message).name + " " + ids(((RoomInfoRequest) message).info.getIntArray("cards"))); }
			public boolean isAlive() { return true; }
		});
		push("table_info", "{\"host_id\": 1, \"list_players\": [{\"seat\": 1, \"user_id\": \"bob\", \"nick\": \"Bob\", \"money\": 500}]}");
		// Bob holds seat 1, and the server grants seat 0.
		touch(node("seat_1"));
		push("choose_seat", "{\"can_seat\": 1, \"seat\": 0}");
		push("player_seat", "{\"can_seat\": 1, \"seat\": 0, \"host_id\": 1, \"total_money\": 1000}");
		// The grant of choose_seat makes the table send player_seat by itself.
		assertEquals("[game.choose_seat -, game.player_seat -]", sent.toString());
		// Emptied so each test sees only its own requests.
		sent.clear();
	}

	static void push(String route, String body) throws Exception {
		((GameClient) ClientHolder.getInstance()).handlePush(route, new JSONObject("{\"body\": " + body + "}"));
		GameHost.runFrames(100);
	}

	Actor node(String name) {
		return table.loaderContext.getRoot().findActor(name);
	}

	/** a player's tap at the centre of a node */
	static void touch(Actor actor) {
		GameHost.tap(actor);
		GameHost.runFrames(300);
	}

	static String ids(a_2 cards) {
		if (cards == null) return "-";
		List<Object> list = new ArrayList<Object>();
		for (Object card : cards) list.add(card);
		return list.toString();
	}

	static String text(Actor label) {
		return ((TextRun) ((TextLayout) label).getItem(0, TextRun.class)).text;
	}

	Actor card(int id) {
		return table.tableState.pending.get(Integer.valueOf(id)).getGroup();
	}

	int place(int id) {
		// Gives -1 when the card has no link. The tests read 0 as my seat and 4 as the middle of
		// the table.
		return table.findLink(card(id)) == null ? -1 : table.findLink(card(id)).width;
	}

	String count(int seat) {
		SeatModel model = (SeatModel) table.getSeatPlayer(seat);
		// A hidden seat counter gives "hidden" instead of its text.
		if (!model.seatView.getGroup().isVisible()) return "hidden";
		LoaderContext ctx = (LoaderContext) ((DataContainer) model.seatView.getGroup()).getProperty(0, LoaderContext.class);
		return text(ctx.getNodes().get("label"));
	}

	void deal(int firstTurn) throws Exception {
		push("new_match", "{}");
		assertTrue(node("begin_text").isVisible());
		push("deal_card", "{\"fight_turn\": " + firstTurn + ", \"time_wait\": 20000, \"cards\": " + HAND + "}");
		// 2000 frames let the deal finish before any card is read.
		GameHost.runFrames(2000);
	}

	@Test
	public void dealingChoosingAndPlaying() throws Exception {
		deal(0);
		assertFalse(node("begin_text").isVisible());
		assertEquals(13, table.handCards.size);
		assertEquals(0, place(2)); // my cards are at my seat, face up, threes first
		// 2 % 13 is rank 2, a three.
		assertEquals(2, ((Number) table.handCards.get(0)).intValue() % 13);
		// The two of spades, id 1, sorts last as the highest card.
		assertEquals(1, ((Number) table.handCards.get(12)).intValue());
		assertEquals("13", count(1));

		touch(card(6)); // one seven lifts
		touch(card(6)); // and drops again
		touch(card(8));
		touch(node("button_danh"));
		// The seven was dropped again, so only the nine (8) is sent.
		assertEquals("[game.fight [8]]", sent.toString());
		// Only the server's confirm moves the nine to the middle and shrinks the hand to 12.
		push("fight", "{\"can_fight\": 1, \"seat\": 0, \"cards\": [8]}");
		assertEquals(4, place(8));
		assertEquals(12, table.handCards.size);

		// Bob beats the nine with a ten: it takes the nine's place in the middle, his seat counts one card less
		push("fight_turn", "{\"fight_turn\": 1, \"time_wait\": 20000}");
		push("fight", "{\"can_fight\": 1, \"seat\": 1, \"cards\": [22]}");
		assertEquals(4, place(22));
		// The beaten nine is hidden.
		assertFalse(card(8).isVisible());
		assertEquals("12", count(1));
	}

	@Test
	public void passingAndANewRound() throws Exception {
		deal(1);
		push("fight", "{\"can_fight\": 1, \"seat\": 1, \"cards\": [22]}");
		push("fight_turn", "{\"fight_turn\": 0, \"time_wait\": 20000}");
		// 255 is the full alpha of an open button; 150 marks one that is dimmed.
		assertEquals(255, node("button_boluot").getAlphaInt());
		touch(node("button_boluot"));
		assertEquals("[game.skip -]", sent.toString());
		push("skip", "{\"id\": 0, \"can_skip\": 1}");
		assertFalse(node("arrow").isVisible());
		assertEquals(150, node("button_danh").getAlphaInt());

		push("new_round", "{}");
		// new_round clears the middle and the remembered last play.
		assertFalse(card(22).isVisible());
		assertEquals(0, table.lastPlay.size);
		push("fight_turn", "{\"fight_turn\": 0, \"time_wait\": 20000}");
		assertEquals(150, node("button_boluot").getAlphaInt()); // a new round is led: no passing
	}

	@Test
	public void finishesAndSummary() throws Exception {
		deal(0);
		push("finish_match", "{\"game_result\": [{\"seat\": 1, \"money_change\": 200, \"total_money\": 700, \"card_remains\": []},"
				+ "{\"seat\": 0, \"money_change\": -200, \"total_money\": 800, \"card_remains\": [2, 15, 1], \"list_two_card\": [1]}]}");
		// The summary is the newest child of the table.
		SummaryScreen summary = (SummaryScreen) table.children.get(table.children.size - 1);
		LoaderContext ctx = (LoaderContext) ((DataContainer) summary.getGroup()).getProperty(0, LoaderContext.class);
		assertEquals("Winner", text(ctx.getRoot().findActor("user_1").findActor("label_3")));
		// card_remains gives 3 and list_two_card gives 1. The expected text carries the label's
		// line break as laid out.
		assertEquals("Left with 3 cards, stuck wit\nh 1 twos", text(ctx.getRoot().findActor("user_2").findActor("label_3")));
		// My money follows the total_money of my seat 0.
		assertEquals(800, UserCache.userData.money);

		// a special finish (four twos) shows the winning set in the middle and ends with a summary too
		push("finish_special", "{\"finish_type\": 3, \"set_special\": [1, 14, 27, 40], \"game_result\": [{\"seat\": 1, \"money_change\": 600, \"total_money\": 1300, \"card_remains\": []}]}");
		// 1, 14, 27 and 40 are rank 1 in each of the four suits, the four twos. The set is drawn
		// in the middle, at place 4.
		assertTrue(table.tableModel.cards[3].getGroup().isVisible());
		assertEquals(4, table.findLink(table.tableModel.cards[0].getGroup()).width);
		assertTrue(table.children.get(table.children.size - 1) instanceof SummaryScreen);
		push("new_match", "{}"); // the summary closes when the next match begins
		// The old summary is detached from its parent.
		assertNull(summary.getParent());
	}

	@Test
	public void moneyLevelAndLeaving() throws Exception {
		push("update_money", "{\"seat\": 0, \"new_money\": 1500, \"delta_money\": 500}");
		assertEquals(1500, UserCache.userData.money);
		// My seat's money goes both into UserCache and onto the seat's view.
		assertEquals(1500, table.getSeatPlayer(0).view.getLong("money"));
		int before = table.getSeatPlayer(1).context.getGroup().getParent().getChildCount();
		push("new_level", "{\"seat\": 1, \"new_level\": 7}");
		// A new level adds one actor beside the seat's panel.
		assertEquals(before + 1, table.getSeatPlayer(1).context.getGroup().getParent().getChildCount());

		push("player_leave", "{\"seat\": 1}");
		assertNull(table.getSeatPlayer(1));
		push("new_player", "{\"seat\": 2, \"user_id\": \"cat\", \"nick\": \"Cat\", \"money\": 300, \"host_id\": 2}");
		assertEquals("Cat", table.getSeatPlayer(2).view.getString("nick"));
	}

	/** What a move allows: the hint and the lifted cards that complete a move. */
	@Test
	public void moveRules() throws Exception {
		deal(0);
		// An empty last play is a lead.
		table.lastPlay = new Array(); // lead: lifting a card lifts nothing else
		touch(card(4));
		assertEquals("[4]", ids(table.playedCards));
		touch(card(4));

		table.lastPlay = new Array();
		table.lastPlay.add(Integer.valueOf(5));
		// 5 and 18 are rank 5, the sixes of two suits. 19 is the only other seven in hand.
		table.lastPlay.add(Integer.valueOf(18)); // a pair of sixes on the table: lifting one seven lifts its partner
		touch(card(6));
		assertEquals("[6, 19]", ids(table.playedCards));
		// Cleared so the hints below start from an empty selection.
		table.clearPlayed();

		table.suggestPlay(table.lastPlay); // the hint for a pair of sixes: the sevens
		// The higher suit comes first, so 19 comes before 6.
		assertEquals("[19, 6]", ids(table.selectedCards));
		Array two = new Array();
		// 14 is rank 1 of suit 1.
		two.add(Integer.valueOf(14)); // a single two (hearts): the four threes cut it
		table.suggestPlay(two);
		// The four threes are listed from the highest suit down.
		assertEquals("[41, 28, 15, 2]", ids(table.selectedCards));
		Array kings = new Array();
		kings.add(Integer.valueOf(25));
		// 25 and 38 are rank 12, and the hand holds only one king, 12.
		kings.add(Integer.valueOf(38)); // a pair of kings: nothing in hand beats it, the pass arrow shows
		table.suggestPlay(kings);
		assertTrue(node("arrow").isVisible());
	}

	@Test
	public void noHintOfALowerRunOfPairs() throws Exception {
		push("new_match", "{}");
		// The hand holds pairs of fives (17, 30), sixes (18, 31) and sevens (19, 32).
		push("deal_card", "{\"fight_turn\": 0, \"time_wait\": 20000, \"cards\": [17, 30, 18, 31, 19, 32, 2, 10, 11, 12, 25, 1, 40]}");
		GameHost.runFrames(2000);
		Array pairs = new Array();
		for (int id : new int[] {7, 20, 8, 21, 9, 22}) pairs.add(Integer.valueOf(id)); // eights, nines and tens: my fives, sixes and sevens are lower
		table.suggestPlay(pairs);
		assertTrue(node("arrow").isVisible());
	}
}
