/*
 * Opens a Mau Binh table for four through GameHost, sits the player at seat 0 and then replays
 * server pushes and taps against it. Every request the table sends lands in sent, and lastSent
 * reads back the newest one's name and seat. cardsAt maps the actors in a seat's slot group back
 * to card ids, so the tests can compare what is drawn with the hand in roomState.cards. The tests
 * follow one match through dealing, sorting, declaring a special hand, the end-of-match comparison
 * and payout, and a player leaving before a new match.
 */
package com.b.f.g.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.ui.Actor;
import com.b.model.RoomInfoRequest;
import com.badlogic.gdx.utils.a_2;
import com.game.bridge.GameHost;
import com.game.ui.board.data.ViewState;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Mau Binh table opened as the lobby opens it, driven by the server's pushes as the client delivers them and by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MauBinhTableTest {
	// a card is suit * 13 + rank - 1 (spades, hearts, clubs, diamonds): a hand with a straight flush, and a dragon (sanh rong)
	static final String HAND = "[0, 1, 2, 3, 4, 20, 33, 46, 8, 22, 36, 50, 11]";
	static final String DRAGON = "[0, 14, 2, 29, 4, 5, 45, 7, 8, 9, 10, 11, 12]";
	MauBinhTable table;
	final List<RoomInfoRequest> sent = new ArrayList<RoomInfoRequest>();

	@Before
	public void openTableAndSit() throws Exception {
		GameHost.start();
		table = MauBinhTable.create(4);
		// GameHost.open connects the table to the client and records every outgoing request in
		// sent, so lastSent can read it back.
		GameHost.open(table, sent);
		push("table_info", "{'player_info': {'nick_name': 'me', 'avatar_img': '', 'is_vip': 0, 'user_id': 'u0'}, 'host_id': 1, 'table_fee': 100,"
				+ " 'list_players': [{'user_id': 'u1', 'seat': 1, 'nick': 'bob', 'money': 1000, 'state': 1}, {'user_id': 'u2', 'seat': 2, 'nick': 'cat', 'money': 1000, 'state': 1}]}");
		tapButton("seat_1"); // the free seat 0
		// Tapping a free seat only asks for it; the seat is taken once the server's choose_seat
		// reply arrives.
		assertEquals("game.choose_seat 0", lastSent());
		push("choose_seat", "{'can_seat': 1, 'seat': 0}");
		assertEquals("game.player_seat 0", lastSent());
		// This total_money of 5000 is seat 0's balance, which the payout test checks before and
		// after the chi are paid.
		push("player_seat", "{'can_seat': 1, 'seat': 0, 'host_id': 1, 'total_money': 5000, 'state': 1}");
		assertEquals(0, table.mySeat());
	}

	static void push(String route, String body) throws Exception {
		GameHost.push(route, body, 1500);
	}

	/** a player's tap at the centre of a node, through the launcher Activity */
	static void touch(Actor view) {
		GameHost.tap(view);
		GameHost.runFrames(500);
	}

	void tapButton(String id) {
		touch(table.view.getNodes().get(id));
	}

	void tapCard(int card) {
		touch(table.tableState.pending.get(card).getGroup());
	}

	String lastSent() {
		// The newest request is read without a size check, so this fails if nothing has been sent
		// yet.
		RoomInfoRequest r = sent.get(sent.size() - 1);
		return r.name + " " + r.info.getInt("seat");
	}

	List<Integer> cardsAt(int seat, int key) {
		List<Integer> cards = new ArrayList<Integer>();
		a_2 slots = table.getSlots(seat, key);
		for (int i = 0; i < slots.b; i++) {
			// Empty slots have no actor and are skipped; each filled slot's actor leads back
			// through tableState.active to its card id.
			Actor stage = ((ViewState) slots.a(i)).stage;
			if (stage != null) cards.add(table.tableState.active.get(stage).getFrameState());
		}
		return cards;
	}

	static List<Object> toList(a_2 array) {
		List<Object> list = new ArrayList<Object>();
		// The values are turned into Integers so that these lists compare equal, element by
		// element, with cardsAt's Integer lists.
		for (int i = 0; i < array.b; i++) list.add(((Number) array.a(i)).intValue());
		return list;
	}

	List<Object> hand() {
		return toList(table.roomState.cards);
	}

	@Test
	public void dealingAndSortingIntoThreeBranches() throws Exception {
		push("new_match", "{'time': 5000}");
		// begin_text shows from new_match until the cards are dealt.
		assertTrue(table.view.getNodes().get("begin_text").isVisible());
		push("deal_card", "{'cards': " + HAND + ", 'time': 60000}");
		assertFalse(table.view.getNodes().get("begin_text").isVisible());
		List<Object> dealt = hand();
		assertEquals(13, dealt.size());
		// The dealt order splits 5, 5 and 3 over slot keys 8, 9 and 10, which are seat 0's three
		// branches.
		assertEquals(dealt.subList(0, 5), new ArrayList<Object>(cardsAt(0, 8)));
		assertEquals(dealt.subList(5, 10), new ArrayList<Object>(cardsAt(0, 9)));
		assertEquals(dealt.subList(10, 13), new ArrayList<Object>(cardsAt(0, 10)));
		assertTrue(table.view.getNodes().get("layout_btn").isVisible());
		assertFalse(table.view.getNodes().get("btn_bao").isVisible()); // no special hand, nothing to declare

		tapButton("tudong_button"); // auto-sort: the next arrangement the rules suggest
		assertEquals("game.player_sort 0", lastSent());
		List<Object> sorted = hand();
		assertFalse(dealt.equals(sorted));
		// The player_sort request carries the first five sorted cards as branch3 and the last
		// three as branch1.
		assertEquals(sorted.subList(0, 5), toList(sent.get(sent.size() - 1).info.getIntArray("branch3")));
		assertEquals(sorted.subList(10, 13), toList(sent.get(sent.size() - 1).info.getIntArray("branch1")));
		assertEquals(sorted.subList(0, 5), new ArrayList<Object>(cardsAt(0, 8)));
		assertEquals(sorted.subList(5, 10), new ArrayList<Object>(cardsAt(0, 9)));

		tapButton("doichi_button"); // swap the first two branches
		assertEquals(sorted.subList(5, 10), hand().subList(0, 5));
		assertEquals(sorted.subList(0, 5), hand().subList(5, 10));
		assertEquals(hand().subList(0, 5), new ArrayList<Object>(cardsAt(0, 8)));
		assertEquals(hand().subList(10, 13), new ArrayList<Object>(cardsAt(0, 10)));

		// a is the first card of the hand and b the last, so swapping them crosses from the key-8
		// branch to the key-10 branch.
		int a = (Integer) hand().get(0), b = (Integer) hand().get(12);
		tapCard(a); // two cards touched trade places
		tapCard(b);
		assertEquals(b, hand().get(0));
		assertEquals(a, hand().get(12));
		// The drawn branch follows the hand, and each swap sends player_sort again.
		assertEquals(b, (int) cardsAt(0, 8).get(0));
		assertEquals("game.player_sort 0", lastSent());

		tapButton("xong_button"); // done: the branches are shown to the server
		assertEquals("game.show_cards 0", lastSent());
		assertEquals(0, sent.get(sent.size() - 1).info.getInt("is_bao"));
		// After the show, five cards are drawn under key 11 and sortagain_button appears.
		assertEquals(5, cardsAt(0, 11).size());
		assertTrue(table.view.getNodes().get("sortagain_button").isVisible());
		List<Object> done = hand();
		tapCard((Integer) done.get(0)); // a sorted hand takes no swaps nor auto-sort
		tapCard((Integer) done.get(6));
		tapButton("tudong_button");
		assertEquals(done, hand());
		// Neither the two taps nor auto-sort sent anything new, so the last request is still
		// show_cards.
		assertEquals("game.show_cards 0", lastSent());

		tapButton("sortagain_button"); // sort again
		// Sorting again puts five cards back under key 8 and hides the button.
		assertEquals("game.sort_again 0", lastSent());
		assertEquals(5, cardsAt(0, 8).size());
		assertFalse(table.view.getNodes().get("sortagain_button").isVisible());
	}

	@Test
	public void declaringASpecialHand() throws Exception {
		push("deal_card", "{'cards': " + DRAGON + ", 'time': 60000}");
		// The DRAGON deal shows btn_bao, although the tap below goes to bao_button.
		assertTrue(table.view.getNodes().get("btn_bao").isVisible());
		tapButton("bao_button");
		assertEquals("game.show_cards 0", lastSent());
		assertEquals(1, sent.get(sent.size() - 1).info.getInt("is_bao"));
		// The declared hand shows all 13 cards across keys 11 to 13, and the sorting buttons are
		// hidden.
		assertEquals(13, cardsAt(0, 11).size() + cardsAt(0, 12).size() + cardsAt(0, 13).size());
		assertFalse(table.view.getNodes().get("layout_btn").isVisible());

		push("show_bao", "{'seat': 1, 'special_set': 2}"); // another player declares one
		// The other seat's play_state takes the special_set value that was pushed, 2.
		assertEquals(2, table.getSeatPlayer(1).view.getInt("play_state"));
	}

	static String result(int seat, String cards, int chi, long change, long total, String scoops) {
		String[] rows = cards.split("\\|");
		// The scoops text goes into the JSON unchanged, so it must be complete key-value pairs.
		StringBuilder b = new StringBuilder("{'seat': " + seat + ", 'special_set': 0, 'money_ace': 0, 'number_chi': " + chi
				+ ", 'money_change': " + change + ", 'total_money': " + total + ", " + scoops + ", 'branch_info': [");
		for (int i = 0; i < 3; i++)
			b.append(i > 0 ? ", " : "").append("{'cards': [" + rows[i] + "], 'type': 0, 'number_chi': " + (chi / 3) + ", 'money_result': " + (change / 3) + "}");
		return b.append("]}").toString();
	}

	@Test
	public void comparingBranchesAndPayingChiAtTheEnd() throws Exception {
		push("deal_card", "{'cards': " + HAND + ", 'time': 60000}");
		tapButton("xong_button");
		push("finish_match", "{'game_result': [" + result(0, "0,1,2,3,4|20,33,46,8,22|36,50,11", 6, 600, 5600, "'list_bat_sap': [2], 'list_bi_sap': [1]")
				+ ", " + result(1, "5,6,7,18,19|21,34,47,23,24|37,38,39", 3, 300, 1300, "'list_bat_sap': [0], 'list_bi_sap': [2]")
				+ ", " + result(2, "9,10,12,13,14|15,16,17,25,26|27,28,29", -9, -900, 100, "'list_bat_sap': [1], 'list_bi_sap': [0]") + "]}");
		// After 500 frames only the first branches are out, under key 15, and no money has moved
		// yet.
		GameHost.runFrames(500); // the first branches are compared
		assertEquals(List.of(5, 6, 7, 18, 19), cardsAt(1, 15));
		assertEquals(List.of(9, 10, 12, 13, 14), cardsAt(2, 15));
		assertEquals(5000L, table.getSeatPlayer(0).view.getLong("money")); // not paid yet
		GameHost.runFrames(18000); // the three branches, then the chi paid out (a scooped seat's after its mark)
		// The final balances are the total_money values of the result, not 5000 plus money_change.
		assertEquals(5600L, table.getSeatPlayer(0).view.getLong("money"));
		assertEquals(1300L, table.getSeatPlayer(1).view.getLong("money"));
		assertEquals(100L, table.getSeatPlayer(2).view.getLong("money"));
		// A gain is shown as "+ 600" and a loss as "-900".
		assertTrue(texts(table.tableMessage.getGroup()).contains("+ 600"));
		assertTrue(texts(table.tableMessage.getGroup()).contains("-900"));
	}

	/** the texts of the labels a layer shows */
	static List<String> texts(Actor layer) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < layer.getChildCount(); i++) {
			Actor child = layer.getChildren().get(i);
			if (child instanceof com.client.game.widget.TextLabel) texts.add(((com.client.game.widget.TextLabel) child).getText());
			// The walk goes into every child, label or not, so labels nested at any depth are
			// collected, in depth-first order.
			texts.addAll(texts(child));
		}
		return texts;
	}

	@Test
	public void aPlayerLeavingThenANewMatch() throws Exception {
		push("deal_card", "{'cards': " + HAND + ", 'time': 60000}");
		assertTrue(table.tableState.pending.get(0).getGroup().isVisible());
		push("player_leave", "{'seat': 2}");
		// The seat of a player who leaves is emptied.
		assertNull(table.getSeatPlayer(2));
		push("new_match", "{'time': 5000}");
		assertTrue(table.view.getNodes().get("begin_text").isVisible());
		// The new match hides the dealt cards, empties the key-8 branch and clears
		// roomState.cards.
		assertFalse(table.tableState.pending.get(0).getGroup().isVisible());
		assertTrue(cardsAt(0, 8).isEmpty());
		assertEquals(0, table.roomState.cards.b);
	}
}
