/*
 * Drives the Sam table through server pushes and taps, then checks its hand, buttons, counters and
 * money. Before each test, openTableAndSit builds a four-seat table, pushes table info with
 * players at seats 1 and 2, and seats me at seat 0 through the choose_seat and player_seat
 * exchange. GameHost.open collects every request the table sends into `sent`, and last() reads the
 * newest one. The tests cover dealing and declaring Sam, taking turns, the finish and money
 * pushes, and changes of host and seats. Helpers read slot contents, card counts and the host flag
 * from the table's fields and nodes.
 */
package com.cyleto.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.core.GameApp;
import com.app.scene.TextLayout;
import com.app.scene.TextRun;
import com.app.ui.Actor;
import com.b.f.l.tienlen.model.SeatModel;
import com.b.model.RoomInfoRequest;
import com.badlogic.gdx.utils.a_2;
import com.game.bridge.GameHost;
import com.game.choiceroom.ToastPopup;
import com.game.screens.data.UserCache;
import com.game.ui.board.data.ViewState;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Sam table opened as the lobby opens it, driven by the server's pushes as the client delivers them and by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SamTableTest {
	// a card is suit * 13 + rank index (0 ace, 1 two, 2 three ... 12 king); in Sam the three is lowest, the two highest
	static final String HAND = "[1, 25, 5, 2, 48, 0, 33, 15, 11, 19]";
	/**
	 * HAND in Sam order: 15 and 2 are threes (index % 13 == 2), 48 is a ten, 11 a queen, 25 a
	 * king, and 0 (an ace) and 1 (a two) come last.
	 */
	static final List<Integer> SORTED = Arrays.asList(15, 2, 5, 19, 33, 48, 11, 25, 0, 1);
	SamTable table;
	/**
	 * Filled by GameHost.open with each request the table sends; last() needs at least one entry.
	 */
	final List<RoomInfoRequest> sent = new ArrayList<RoomInfoRequest>();

	@Before
	public void openTableAndSit() throws Exception {
		GameHost.start();
		table = SamTable.create(4);
		GameHost.open(table, sent);
		push("table_info", "{'host_id': 1, 'list_players': [{'user_id': 'u1', 'seat': 1, 'nick': 'bob', 'money': 1000, 'state': 1},"
				+ " {'user_id': 'u2', 'seat': 2, 'nick': 'cat', 'money': 1000, 'state': 1}]}");
		// Seat node ids count from 1 and seats from 0: tapping seat_1 asks for seat 0.
		tap(node("seat_1"));
		assertEquals("game.choose_seat", last().name);
		assertEquals(0, last().info.getInt("seat"));
		push("choose_seat", "{'can_seat': 1, 'seat': 0}");
		// The table answers an accepted choose_seat by sending player_seat on its own.
		assertEquals("game.player_seat", last().name);
		push("player_seat", "{'can_seat': 1, 'seat': 0, 'host_id': 1, 'total_money': 5000}");
		assertEquals(0, table.tableState.mySeat);
		assertTrue(table.getSeatPlayer(1) != null && table.getSeatPlayer(2) != null);
	}

	static void push(String route, String body) throws Exception {
		GameHost.push(route, body, 1500);
	}

	Actor node(String id) {
		return table.scene.getNodes().get(id);
	}

	/** a player's tap at the centre of a node */
	static void tap(Actor node) {
		GameHost.tap(node);
		// The 500 frames let the tap's effects and animations settle before the caller checks
		// them.
		GameHost.runFrames(500);
	}

	void tapCard(int card) {
		// Cards are looked up by card number in tableState.pending and tapped at their group.
		tap(table.tableState.pending.get(card).getGroup());
	}

	static String toast() {
		// The toast is a single popup whose text lives in the content node of its own context.
		com.game.actions.LoaderContext context = (com.game.actions.LoaderContext) ((com.app.scene.DataContainer) ToastPopup.getInstance().getGroup())
				.getProperty(0, com.game.actions.LoaderContext.class);
		return ((TextRun) ((TextLayout) context.getRoot().findActor("content")).getItem(0, TextRun.class)).text;
	}

	RoomInfoRequest last() {
		return sent.get(sent.size() - 1);
	}

	int cardsAt(int seat, int key) {
		int n = 0;
		a_2 slots = table.getSlots(seat, key);
		// Counts the entries at (seat, key) whose stage is set, which is how laid-out cards are
		// counted.
		for (int i = 0; i < slots.b; i++) if (((ViewState) slots.a(i)).stage != null) n++;
		return n;
	}

	static List<Object> list(a_2 array) {
		List<Object> list = new ArrayList<Object>();
		// Each element goes through Number.intValue, so the list compares equal to Arrays.asList
		// of Integers whatever boxed type the array holds.
		for (int i = 0; i < array.b; i++) list.add(((Number) array.a(i)).intValue());
		return list;
	}

	void deal() throws Exception {
		push("new_match", "{}");
		// Dealing opens the Sam-declaring phase for 10,000.
		push("deal_card", "{'cards': " + HAND + ", 'time_wait_sam': 10000}");
	}

	@Test
	public void dealingThenDeclaringAndCancellingSam() throws Exception {
		push("new_match", "{}");
		assertTrue(node("begin_text").isVisible());
		push("deal_card", "{'cards': " + HAND + ", 'time_wait_sam': 10000}");
		assertFalse(node("begin_text").isVisible());
		assertEquals(SORTED, list(table.handCards)); // the hand in Sam order: threes first, the two last
		// All 10 of my cards are laid at (0, 5), while an opponent keeps one stand at (1, 4) with
		// its count of 10.
		assertEquals(10, cardsAt(0, 5));
		assertEquals(1, cardsAt(1, 4)); // an opponent's 10 cards fly in, then its card count stands there
		assertEquals(10, order(1));
		// Both declare panels show while declaring lasts, and the opponents' panel is running.
		assertTrue(node("bg_control_6").isVisible() && node("bg_control_7").isVisible());
		assertTrue(table.opponentPanel.running);
		tapCard(1); // the 10th card lifts at a touch on its middle, clear of the declare buttons
		assertEquals(Arrays.asList(1), list(table.highlightedCards));

		tap(node("button_bao_sam"));
		assertEquals("game.sam", last().name);
		// notify 1 declares Sam; once the push confirms it for seat 0, the cancel button becomes
		// fully opaque (255).
		assertEquals(1, last().info.getInt("notify"));
		push("sam", "{'seat': 0, 'notify': 1}");
		assertEquals(255, node("button_huy_bao").getAlphaInt());
		tap(node("button_huy_bao"));
		assertEquals(0, last().info.getInt("notify"));
		push("sam", "{'seat': 0, 'notify': 0}");
		// After cancelling, both declare buttons are dimmed to 150.
		assertEquals(150, node("button_huy_bao").getAlphaInt());
		assertEquals(150, node("button_bao_sam").getAlphaInt());
	}

	@Test
	public void turnsPlayingAndSkipping() throws Exception {
		deal();
		assertFalse(node("button_boluot").isVisible()); // while the declaring lasts
		push("fight_turn", "{'fight_turn': 0, 'time_wait': 20000}"); // the first turn ends the declaring
		assertFalse(node("bg_control_6").isVisible() || node("bg_control_7").isVisible() || table.opponentPanel.getGroup().isVisible());
		assertTrue(node("button_boluot").isVisible());
		int count = sent.size();
		tap(node("button_bao_sam")); // hidden with its panel: no declaring any more
		assertEquals(count, sent.size());
		// On my first turn with nothing on the table, playing is enabled (255) and skipping is
		// dimmed.
		assertEquals(255, node("button_danh").getAlphaInt());
		assertEquals(150, node("button_boluot").getAlphaInt()); // nothing to beat: no skipping
		tapCard(15);
		tap(node("button_danh"));
		push("fight", "{'can_fight': 0, 'seat': 0, 'cards': [15], 'des': 'Not a move that beats'}"); // refused
		// A refused fight shows the server's des text as a toast, drops the lifted card back to
		// baseY and keeps all 10 cards.
		assertEquals("Not a move that beats", toast());
		assertEquals(0, table.highlightedCards.size); // the card drops back into the hand
		assertEquals(table.baseY, table.tableState.pending.get(15).getGroup().getPosition().y, 0f);
		assertEquals(10, table.handCards.size);
		tapCard(15);
		assertEquals(Arrays.asList(15), list(table.highlightedCards));
		tap(node("button_danh"));
		assertEquals("game.fight", last().name);
		assertEquals(Arrays.asList(15), list(last().info.getIntArray("cards")));
		push("fight", "{'can_fight': 1, 'seat': 0, 'cards': [15]}");
		// An accepted fight takes the card out of the hand (10 to 9), hides its hand view and
		// shows it face up in the middle.
		assertEquals(9, table.handCards.size);
		assertFalse(table.tableState.pending.get(15).getGroup().isVisible());
		assertTrue(table.state.cards[0].getGroup().isVisible()); // face up in the middle

		// a nine is beaten by the smallest higher card, the ten
		push("fight", "{'can_fight': 1, 'seat': 1, 'cards': [21]}");
		// Seat 1's card 21 is a nine (21 % 13 == 8); the hint is 48, the ten, and seat 1's count
		// drops from 10 to 9.
		assertEquals(Arrays.asList(48), list(table.hintCards));
		assertEquals(9, order(1));
		push("fight_turn", "{'fight_turn': 0, 'time_wait': 20000}");
		// With a card on the table to beat, skipping is enabled; an accepted skip then dims the
		// play button.
		assertEquals(255, node("button_boluot").getAlphaInt());
		tap(node("button_boluot"));
		assertEquals("game.skip", last().name);
		push("skip", "{'id': 0, 'can_skip': 1}");
		assertEquals(150, node("button_danh").getAlphaInt());
		push("fight_turn", "{'fight_turn': 1, 'time_wait': 20000}");
		// On seat 1's turn the play button stays dimmed.
		assertEquals(150, node("button_danh").getAlphaInt());

		// nothing in this hand beats a two: the arrow says so
		push("fight", "{'can_fight': 1, 'seat': 2, 'cards': [14]}");
		assertTrue(node("arrow").isVisible());
	}

	@Test
	public void resultsAndMoney() throws Exception {
		deal();
		push("finish_match", "{'match_type': 0, 'penalty_notify_one': -1, 'penalty_fight_two': -1, 'game_result': ["
				+ "{'seat': 0, 'money_change': 200, 'total_money': 5200, 'card_remains': []},"
				+ "{'seat': 1, 'money_change': -100, 'total_money': 900, 'card_remains': [3, 4]},"
				+ "{'seat': 2, 'money_change': -100, 'total_money': 900, 'card_remains': [6, 7, 8]}]}");
		// Money goes from 5,000 to 5,200 by the money_change of 200, and seat 2's three cards left
		// lie at (2, 8).
		assertEquals(5200, UserCache.userData.money);
		assertEquals(3, cardsAt(2, 8)); // the loser's cards left lie open at its seat
		push("update_money", "{'seat': 0, 'new_money': 5100, 'delta_money': -100}");
		// update_money sets new_money directly: 5,200 minus 100 gives 5,100.
		assertEquals(5100, UserCache.userData.money);
		deal();
		push("finish_special", "{'finish_type': 6, 'set_special': [3, 16, 29, 42], 'game_result': ["
				+ "{'seat': 1, 'money_change': 400, 'total_money': 1300, 'card_remains': [3, 16, 29, 42]},"
				+ "{'seat': 0, 'money_change': -200, 'total_money': 4900, 'card_remains': [2]}]}");
		// After the special finish, money is set to 4,900 and the four cards of set_special lie at
		// (4, 1).
		assertEquals(4900, UserCache.userData.money);
		assertEquals(4, cardsAt(4, 1)); // the winning four of a kind lies face up in the middle
		deal();
		push("finish_sam", "{'game_result': [{'seat': 0, 'money_change': 800, 'total_money': 5700, 'card_remains': [1]},"
				+ "{'seat': 1, 'money_change': -300, 'total_money': 600, 'card_remains': [3]}]}");
		// The sam and penalty finishes set money from total_money: 5,700, then 5,100.
		assertEquals(5700, UserCache.userData.money);
		push("finish_by_penalty_sam", "{'game_result': [{'seat': 0, 'money_change': -600, 'total_money': 5100, 'card_remains': [1]}]}");
		assertEquals(5100, UserCache.userData.money);
	}

	@Test
	public void hostChangingAndPlayerLeaving() throws Exception {
		push("update_host", "{'host_id': 2}");
		// A host change moves the host flag from seat 1 to seat 2.
		assertEquals(2, table.tableState.hostId);
		assertTrue(flag(2));
		assertFalse(flag(1));
		push("player_leave", "{'seat': 2}");
		// A leaving player empties only its own seat.
		assertNull(table.getSeatPlayer(2));
		assertTrue(table.getSeatPlayer(1) != null);
	}

	/** the card count shown at a seat */
	int order(int seat) {
		for (int i = 0; i < table.tableState.entries.size; i++) {
			// Entries with no view are skipped; seatOrder is read at the index of the entry whose
			// view has this seat.
			if (table.tableState.entries.get(i).view != null && table.tableState.entries.get(i).view.getInt("seat") == seat) return table.seatOrder[i];
		}
		// Returns -1 when no seated entry matches.
		return -1;
	}

	boolean flag(int seat) {
		SeatModel holder = (SeatModel) table.getSeatPlayer(seat);
		// The host flag lives in the seat player's own context, not the table's.
		return ((com.game.actions.LoaderContext) ((com.app.scene.DataContainer) holder.context.getGroup())
				.getProperty(0, com.game.actions.LoaderContext.class)).getNodes().get("host_flag").isVisible();
	}
}
