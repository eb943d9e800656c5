/*
 * Opens a four-seat TalaCardTable under a bare lobby node with the chat over it. It then plays a
 * Phom match by feeding pushes through GameHost.push and by tapping nodes, recording each
 * RoomInfoRequest the table sends. The setup steps depend on their order: table_info lists the
 * players, and tapping a free seat sends choose_seat. Its answer makes the table send player_seat,
 * and only then do new_match and deal_card give the hand. Helpers read cards back from the table's
 * slots, judge buttons by their label's alpha and read texts through each view's LoaderContext.
 */
package com.game.phom.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.core.GameApp;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextRun;
import com.app.ui.Actor;
import com.b.model.RoomInfoRequest;
import com.badlogic.gdx.utils.a_2;
import com.engine.event.MessageFilter;
import com.engine.util.ActionMessage;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.choiceroom.ChatScreen;
import com.game.phom.model.TurnPhase;
import com.game.scene.SceneNode;
import com.game.screens.data.UserCache;
import com.game.ui.board.data.ViewState;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Phom (Ta La) table opened as the lobby opens it, driven by the server's pushes as the client delivers them and by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TalaTableTest {
	// my hand: a set of fours (4, 17, 30), a run of spades 8-9-10 (46, 47, 48) and odd cards; a card is suit * 13 + rank
	static final String HAND = "[4, 17, 30, 46, 47, 48, 11, 23, 39, 2]";
	TalaCardTable table;
	SceneNode lobby;
	/**
	 * The requests the table has dispatched, in order; lastSent and the assertions read the newest
	 * one.
	 */
	final List<RoomInfoRequest> sent = new ArrayList<RoomInfoRequest>();

	@Before
	public void openTableAndSit() throws Exception {
		GameHost.start();
		// The lobby node's group is the stage root, so each view is added both to the node tree
		// and to the stage.
		lobby = new SceneNode();
		lobby.setGroup(GameApp.getStage().getRoot());
		table = TalaCardTable.create(4);
		lobby.addChild(table);
		lobby.getGroup().addActor(table.getGroup());
		ChatScreen chat = ChatScreen.create(); // the chat over the table, as ChoiceRoomScreen adds it when a table opens
		table.addChild(chat);
		lobby.getGroup().addActor(chat.getGroup());
		table.addListener(new MessageFilter() { // what the table sends to the client
			public void onMessage(ActionMessage sender, Object message) { if (message instanceof RoomInfoRequest) sent.add((RoomInfoRequest) message); }
			public boolean isAlive() { return true; }
		});
		push("table_info", "{'player_info': {'nick_name': 'me', 'avatar_img': '', 'is_vip': 0, 'user_id': 'u0'}, 'host_id': 1,"
				+ " 'list_players': [{'user_id': 'u1', 'seat': 1, 'nick': 'bob', 'money': 1000}, {'user_id': 'u2', 'seat': 2, 'nick': 'cat', 'money': 1000}]}");
		tap(node("seat_1")); // the free seat 0's marker
		assertEquals("game.choose_seat 0", lastSent());
		push("choose_seat", "{'can_seat': 1, 'seat': 0}");
		assertEquals("game.player_seat 0", lastSent());
		push("player_seat", "{'can_seat': 1, 'seat': 0, 'host_id': 1, 'total_money': 5000}");
		assertEquals(0, table.tableState.mySeat);
		push("new_match", "{}");
		// A dealt hand of ten cards with fight_turn 0, so it is my turn to discard, with 22 cards
		// left in the deck.
		push("deal_card", "{'cards': " + HAND + ", 'fight_turn': 0, 'number_card_remain': 22, 'draw_time': 10000, 'fight_time': 10000, 'show_phom_time': 10000}");
	}

	@After
	public void leaveTable() {
		lobby.removeChild(table, true); // the table stops hearing the client, as when the player leaves it
	}

	static void push(String route, String body) throws Exception {
		GameHost.push(route, body, 1500);
	}

	/** a player's tap at the centre of a node */
	static void tap(Actor node) {
		GameHost.tap(node);
		// 500 frames after each tap let its effects finish, including any request it sends, before
		// the assertions run.
		GameHost.runFrames(500);
	}

	Actor node(String id) {
		return ((LoaderContext) ((DataContainer) table.getGroup()).getProperty(0, LoaderContext.class)).getNodes().get(id);
	}

	void tapButton(String id) {
		tap(node(id));
	}

	void tapCard(int card) {
		// Taps the view of the card with that number, looked up in tableState.pending; the card
		// must be in my hand.
		tap(table.tableState.pending.get(card).getGroup());
	}

	/** the last request the table sent, as route and seat */
	String lastSent() {
		// Needs at least one sent request. E.g. route game.choose_seat with seat 0 gives
		// "game.choose_seat 0".
		RoomInfoRequest r = sent.get(sent.size() - 1);
		return r.name + " " + r.info.getInt("seat");
	}

	/**
	 * Collects the card numbers in the slots for a seat and key, skipping slots that hold no card.
	 * Each number is the frame state of its view in tableState.active. In these tests seat 5 key 1
	 * is my hand, key 6 a seat's discards, keys 7 and 8 shown phoms, and key 10 the cards left at
	 * the finish.
	 */
	List<Integer> cardsAt(int seat, int key) {
		List<Integer> cards = new ArrayList<Integer>();
		a_2 slots = table.getSlots(seat, key);
		for (int i = 0; i < slots.b; i++) {
			Actor stage = ((ViewState) slots.a(i)).stage;
			if (stage != null) cards.add(table.tableState.active.get(stage).getFrameState());
		}
		return cards;
	}

	/**
	 * A play button counts as active only when its label is fully opaque, alpha 255; any lower
	 * alpha counts as inactive.
	 */
	boolean active(String button) {
		Actor label = ((LoaderContext) ((DataContainer) ((PlayButton) table.tableState2.pool.a(button)).getGroup()).getProperty(0, LoaderContext.class)).getNodes().get("label");
		return label.getAlphaInt() == 255;
	}

	@Test
	public void dealingThenDiscardingAChosenCard() throws Exception {
		// The hand keeps the dealt order. It is my turn to discard, so only the discard button is
		// active.
		assertEquals(List.of(4, 17, 30, 46, 47, 48, 11, 23, 39, 2), cardsAt(5, 1));
		assertEquals("22", text(table.tableState2.deck.getGroup(), "label"));
		assertEquals(TurnPhase._my_turn_to_fight, table.tableState2.phase);
		assertTrue(active("danhbai_button"));
		assertFalse(active("bocbai_button"));

		// Tapping a card selects it: its number enters tableState2.labels, and the discard button
		// sends it.
		tapCard(2);
		assertEquals(List.of(2), toList(table.tableState2.labels));
		tapButton("danhbai_button");
		assertEquals("game.fight 0", lastSent());
		assertEquals(List.of(2), toList(sent.get(sent.size() - 1).info.getIntArray("cards")));
		// The server's confirmation moves card 2 from my hand to seat 0's discards.
		push("fight", "{'can_fight': 1, 'seat': 0, 'cards': [2]}");
		assertEquals(List.of(2), cardsAt(0, 6));
		assertFalse(cardsAt(5, 1).contains(2));
	}

	/**
	 * Selects one card, discards it and has the server confirm the discard for seat 0.
	 */
	void discard(int card) throws Exception {
		tapCard(card);
		tapButton("danhbai_button");
		push("fight", "{'can_fight': 1, 'seat': 0, 'cards': [" + card + "]}");
	}

	boolean arrow(int card) {
		return ((LoaderContext) ((DataContainer) table.tableState.pending.get(card).getGroup()).getProperty(0, LoaderContext.class)).getNodes().get("arrow").isVisible();
	}

	@Test
	public void turnsDrawingAndWhatADiscardAllows() throws Exception {
		discard(2);
		// The turn passes to seat 1, so drawing is not allowed.
		push("fight_turn", "{'fight_turn': 1, 'can_eat': 0}");
		assertEquals(TurnPhase._not_my_turn, table.tableState2.phase);
		assertFalse(active("bocbai_button"));
		push("draw", "{'seat': 1, 'number_card_remain': 21}");
		push("fight", "{'can_fight': 1, 'seat': 1, 'cards': [40]}");
		assertEquals(List.of(40), cardsAt(1, 6));

		// my turn: I may draw, not eat (the server says what I may discard after drawing)
		push("fight_turn", "{'fight_turn': 0, 'can_eat': 0, 'card_draw': 5, 'list_card_can_fight': [5, 11, 23, 39]}");
		assertEquals(TurnPhase._my_turn_add_card, table.tableState2.phase);
		assertTrue(active("bocbai_button"));
		assertFalse(active("anbai_button"));
		tapButton("bocbai_button");
		assertEquals("game.draw 0", lastSent());
		// Card 5, named by card_draw, shows in the hand as soon as draw is tapped, before the
		// server's draw push.
		assertTrue(cardsAt(5, 1).contains(5));
		push("draw", "{'seat': 0, 'card': 5, 'number_card_remain': 20}");
		assertEquals("20", text(table.tableState2.deck.getGroup(), "label"));
		assertEquals(TurnPhase._my_turn_to_fight, table.tableState2.phase);

		int before = sent.size();
		tapCard(4); // one of my fours: not among the cards I may discard
		tapButton("danhbai_button");
		// The count of sent requests is unchanged, so the discard button sent nothing.
		assertEquals(before, sent.size());
		tapCard(23);
		tapButton("danhbai_button");
		assertEquals(List.of(23), toList(sent.get(sent.size() - 1).info.getIntArray("cards")));
	}

	@Test
	public void eatingShowingPhomAndDepositing() throws Exception {
		discard(2);
		push("fight_turn", "{'fight_turn': 2, 'can_eat': 0}");
		push("fight", "{'can_fight': 1, 'seat': 2, 'cards': [43]}"); // cat discards the fourth four
		// can_eat with card_hint 4, 17 and 30 lets me take 43. Arrows show on the discard and the
		// hint cards but not on the run.
		push("fight_turn", "{'fight_turn': 0, 'can_eat': 1, 'card_hint': [4, 17, 30], 'card_draw': 5, 'list_card_can_fight': [11, 23, 39]}");
		assertTrue(arrow(43) && arrow(4) && !arrow(46));
		assertTrue(active("anbai_button"));
		tapButton("anbai_button");
		assertEquals("game.eat 0", lastSent());
		assertTrue(cardsAt(5, 1).contains(43));
		assertFalse(arrow(43));
		// Once the eat is confirmed, the eaten card is listed in discardCards and the phase goes
		// back to discarding.
		push("player_eat", "{'card': 43, 'fight_turn': 0}");
		assertEquals(List.of(43), toList(table.tableState2.discardCards));
		assertEquals(TurnPhase._my_turn_to_fight, table.tableState2.phase);
		discard(11);

		push("request_show_phom", "{'seat': 0, 'is_have_phom': true, 'list_phom': [[4, 17, 30, 43], [46, 47, 48]]}");
		assertEquals(TurnPhase._my_turn_to_ha_phom, table.tableState2.phase);
		tapButton("haphom_button"); // nothing chosen: the hand is arranged and its phoms sent, the eaten card in one
		assertEquals("game.show_phom 0", lastSent());
		List<Object> phom = toList(sent.get(sent.size() - 1).info.getIntArray("phom"));
		phom.sort(null);
		assertEquals(List.of(4, 17, 30, 43, 46, 47, 48), phom);
		// After discarding 2 and 11 and eating 43, the hand holds nine cards, seven of them in
		// phoms. So indices 7 and 8 are the two odd cards.
		assertEquals(List.of(39, 23), cardsAt(5, 1).subList(7, 9)); // the odd cards end the arranged hand, by rank
		push("show_phom", "{'can_show_phom': 1, 'seat': 0, 'number_phom_shown': 0, 'phom': [[4, 17, 30, 43], [46, 47, 48]], 'list_eat_cards': [43]}");
		// Shown phoms go to seat 0's keys 7 and 8, in the order listed.
		assertEquals(List.of(4, 17, 30, 43), cardsAt(0, 7));
		assertEquals(List.of(46, 47, 48), cardsAt(0, 8));

		// bob lays his ten of spades on my run
		push("show_deposit", "{'seat': 1, 'list_deposit': [{'cards': [49], 'phom_id': 1, 'target': 0}]}");
		// A deposit with phom_id 1 and target 0 extends my second phom, the one at key 8.
		assertEquals(List.of(46, 47, 48, 49), cardsAt(0, 8));
	}

	@Test
	public void moneyTheFinishItsSummaryAndAPlayerLeaving() throws Exception {
		push("update_money", "{'seat': 1, 'new_money': 900, 'delta_money': -100}");
		assertEquals(900L, table.getSeatPlayer(1).view.getLong("money"));
		push("finish_match", "{'game_result': ["
				+ "{'seat': 0, 'money_change': 300, 'eat_money': 100, 'finish_rank': 0, 'is_have_phom': 1, 'total_money': 5400, 'card_remain': []},"
				+ "{'seat': 1, 'money_change': -200, 'eat_money': -100, 'finish_rank': 1, 'is_have_phom': 1, 'total_money': 600, 'card_remain': [49]},"
				+ "{'seat': 2, 'money_change': -100, 'eat_money': 0, 'finish_rank': 3, 'is_have_phom': 0, 'total_money': 900, 'card_remain': [51]}]}");
		TalaSummaryScreen summary = (TalaSummaryScreen) lobby.children.a(1);
		// Each row joins the name, eat money, rank with money_change, and the total change. E.g.
		// me: eat +100, Nhất with +300, total +400 = 100 + 300.
		assertEquals("me +100 Nhất : +300 +400", row(summary, 1));
		assertEquals("bob -100 Nhì : -200 -300", row(summary, 2));
		assertEquals("cat 0 Móm : -100 -100", row(summary, 3));
		// My total_money from the result, 5400, becomes the cached user money.
		assertEquals(5400L, UserCache.userData.money);
		// A loser's remaining cards show at key 10 of its seat.
		assertEquals(List.of(51), cardsAt(2, 10));

		push("new_match", "{}"); // the next match closes the summary
		assertFalse(lobby.children.a(summary, true));
		push("player_leave", "{'seat': 2}");
		// player_leave empties seat 2, and the table stays open as the lobby's first child.
		assertNull(table.getSeatPlayer(2));
		assertSame(table, lobby.children.a(0));
	}

	/**
	 * Joins the texts of label_1 to label_4 inside the node user_<row>, separated by single
	 * spaces.
	 */
	static String row(TalaSummaryScreen summary, int row) {
		Actor line = ((LoaderContext) ((DataContainer) summary.getGroup()).getProperty(0, LoaderContext.class)).getNodes().get("user_" + row);
		StringBuilder cells = new StringBuilder();
		for (int i = 1; i <= 4; i++) {
			cells.append(i > 1 ? " " : "").append(((TextRun) ((TextLayout) line.findActor("label_" + i)).getItem(0, TextRun.class)).text);
		}
		return cells.toString();
	}

	/**
	 * Unlike StartupTest.text, this takes a view group and a node id and reads the label through
	 * that group's LoaderContext.
	 */
	static String text(Actor view, String id) {
		TextLayout label = (TextLayout) ((LoaderContext) ((DataContainer) view).getProperty(0, LoaderContext.class)).getNodes().get(id);
		return ((TextRun) label.getItem(0, TextRun.class)).text;
	}

	static List<Object> toList(a_2 array) {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.b; i++) list.add(array.a(i));
		return list;
	}
}
