/*
 * Drives a Poker table through the server's pushes and simulated touches, checking what it shows
 * and what it sends back. Every request the table sends lands in the sent list given to
 * GameHost.open, and last() reads the newest one. The setup seats me at seat 3 with a buy-in, next
 * to u1 at seat 1 and u2 at seat 2, so every test starts seated. The After step takes the table
 * off its parent. Most tests call deal() first, since betting and card checks need a match with
 * hole cards.
 */
package com.melsaro.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.ui.Actor;
import com.b.model.RoomInfoRequest;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.screens.choiceroom.table.CardActor;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Poker table opened as the lobby opens it, driven by the server's pushes as the client delivers them and by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PokerTableTest {
	PokerTable table;
	/**
	 * GameHost.open appends every request the table sends to this list.
	 */
	final List<RoomInfoRequest> sent = new ArrayList<RoomInfoRequest>();

	/** job: joining a seat with a buy-in chosen on the join board */
	@Before
	public void openTableAndSitWithBuyIn() throws Exception {
		GameHost.start();
		table = PokerTable.create(9);
		GameHost.open(table, sent);
		// The table info seats u1 at seat 1 and u2 at seat 2 with a table fee of 10, which the
		// chip counts later divide bets by.
		push("table_info", "{'table_fee': 10, 'list_players': [{'user_id': 'u1', 'seat': 1, 'nick': 'bob', 'money': 1000, 'state': 1},"
				+ " {'user_id': 'u2', 'seat': 2, 'nick': 'cat', 'money': 1000, 'state': 1}]}");
		// Seat node names count from 1 and seat numbers from 0, so tapping seat_4 asks for seat 3.
		tap(node("seat_4"));
		assertEquals("game.choose_seat", last().name);
		assertEquals(3, last().info.getInt("seat"));
		// The answer opens the join board at full scale with a buy-in range from 1000 to 4000.
		push("choose_seat", "{'can_seat': 1, 'seat': 3, 'total_money': 5000, 'money_join_min': 1000, 'money_join_max': 4000}");
		assertEquals(1.0f, table.joinBoard.getScale(), 0);
		drag("sliderJoin", 60, 0); // 60 right of its middle: 210 of its 300 px, 70%
		tap("ok_join");
		assertEquals("game.player_seat", last().name);
		// 3100 is 1000 + 0.7 × (4000 − 1000), from the slider's 70%.
		assertEquals(3100, last().info.getLong("money_join"));
		assertEquals(3, last().info.getInt("seat"));
		// Confirming the buy-in closes the join board to scale 0.
		assertEquals(0.0f, table.joinBoard.getScale(), 0);
		// The asserts below read this push: mySeat 3, seated set, and the exchange button shown.
		push("player_seat", "{'can_seat': 1, 'seat': 3, 'host_id': 1, 'total_money': 5000, 'money_join': 2500, 'state': 0}");
		assertEquals(3, table.tableState.mySeat);
		assertTrue(table.seated);
		assertTrue(table.exchangeButtonImage.isVisible());
		assertEquals(0, table.findLink(table.getSeatPlayer(3).context.getGroup()).height); // my seat is at the bottom
		// The heights match (seat − mySeat) mod 9. Seat 3 gives 0, and seat 1 gives (1 − 3 + 9) %
		// 9 = 7. Seat 5 in a later test gives 2.
		assertEquals(7, table.findLink(table.getSeatPlayer(1).context.getGroup()).height); // seat 1 counted from mine
	}

	static void push(String route, String body) throws Exception {
		// Bodies here are written as single-quoted JSON, and every push in this class passes the
		// same 1500 to GameHost.push.
		GameHost.push(route, body, 1500);
	}

	Actor node(String id) {
		return table.scene.getNodes().get(id);
	}

	@After
	public void leave() {
		table.removeFromParent(true); // as the lobby closes a table: it hears the server no more
	}

	/** a player's tap on the node that carries touch="name" */
	void tap(String touchName) {
		// Taps the node in the table's scene that carries the touch name, then runs 500 frames
		// before the asserts read the result.
		GameHost.tap(table.scene, touchName);
		GameHost.runFrames(500);
	}

	void tap(Actor node) {
		GameHost.tap(node);
		GameHost.runFrames(500);
	}

	/** a player's drag on a slider, from its middle by dx, dy */
	void drag(String slider, float dx, float dy) {
		GameHost.drag(node(slider), dx, dy);
		GameHost.runFrames(500);
	}

	RoomInfoRequest last() {
		return sent.get(sent.size() - 1);
	}

	/**
	 * A card counts only if its group is shown, its downFlop node is hidden and its frame state
	 * equals the given number.
	 */
	static boolean faceUp(CardActor card, int frame) {
		LoaderContext context = ((com.app.scene.DataContainer) card.getGroup()).getProperty(0, LoaderContext.class);
		return card.getGroup().isVisible() && !context.getNodes().get("downFlop").isVisible() && card.getFrameState() == frame;
	}

	/**
	 * A new match and then my hole cards, 12 and 25.
	 */
	void deal() throws Exception {
		push("new_match", "{}");
		push("deal_card", "{'cards': [12, 25], 'bet_time': 15000}");
	}

	@Test
	public void dealingHoleCardsThenTheFlopTurnAndRiver() throws Exception {
		deal();
		// Row 3 of cardSlots is my seat, showing 12 and 25. Seat 1's cards are shown but fail the
		// face-up check, and empty seat 0 shows none.
		assertTrue(faceUp(table.table.cardSlots[3][0], 12) && faceUp(table.table.cardSlots[3][1], 25));
		assertTrue(table.table.cardSlots[1][0].getGroup().isVisible() && !faceUp(table.table.cardSlots[1][0], 12));
		assertFalse(table.table.cardSlots[0][0].getGroup().isVisible()); // nobody sits there
		assertEquals(1, table.findLink(table.table.cardSlots[1][1].getGroup()).width); // dealt to seat 1
		// Betting round 2 turns up three community cards into slots 0 to 2. Slots 3 and 4 stay
		// hidden until rounds 3 and 4 each add one.
		push("new_round", "{'bet_round': 2, 'total_bet': 0, 'cards': [0, 13, 26]}");
		assertTrue(faceUp(table.communityCards[0], 0) && faceUp(table.communityCards[1], 13) && faceUp(table.communityCards[2], 26));
		assertFalse(table.communityCards[3].getGroup().isVisible());
		push("new_round", "{'bet_round': 3, 'total_bet': 0, 'cards': [39]}");
		push("new_round", "{'bet_round': 4, 'total_bet': 0, 'cards': [51]}");
		assertTrue(faceUp(table.communityCards[3], 39) && faceUp(table.communityCards[4], 51));
	}

	@Test
	public void betButtonsOfMyTurn() throws Exception {
		deal();
		// On my turn, with nothing to call and option 0, check, raise and fold show, while call,
		// all in and the fold box do not.
		push("bet_turn", "{'bet_turn': 3, 'money_for_call': 0, 'bet_option': 0, 'raise_min': 100, 'raise_max': 1100}");
		assertTrue(table.checkButton.isVisible() && table.raiseButton.isVisible() && table.foldButton.isVisible());
		assertFalse(table.callButton.isVisible() || table.allInButton.isVisible() || table.foldCheckBox.getRoot().isVisible());
		// The bet_choice codes these asserts expect are check 1, all in 2, fold 3 and raise 4. A
		// queued call any sent on my turn also carries 2.
		tap("checkClick");
		assertEquals("game.player_bet", last().name);
		assertEquals(1, last().info.getInt("bet_choice"));
		assertFalse(table.checkButton.isVisible());
		// With 50 to call, the call button replaces check.
		push("bet_turn", "{'bet_turn': 3, 'money_for_call': 50, 'bet_option': 1, 'raise_min': 100, 'raise_max': 1100}");
		assertTrue(table.callButton.isVisible() && !table.checkButton.isVisible());
		tap("raiseClick"); // opens the raise slider, the second touch bets what it shows
		assertEquals(1.0f, table.raiseBoard.getScale(), 0);
		// Dragging past the top sets the raise to its maximum, so the second raise tap sends
		// raise_max 1100 with choice 4.
		drag("sliderRaise", 0, 115); // the upright slider, from its middle past its top: the most the player may raise
		tap("raiseClick");
		assertEquals(4, last().info.getInt("bet_choice"));
		assertEquals(1100, last().info.getLong("bet_money"));
		// When the call equals both raise limits, all in shows, and call and raise-min do not.
		push("bet_turn", "{'bet_turn': 3, 'money_for_call': 2500, 'bet_option': 2, 'raise_min': 2500, 'raise_max': 2500}");
		assertTrue(table.allInButton.isVisible() && !table.callButton.isVisible() && !table.raiseMinButton.isVisible());
		tap("allinClick");
		assertEquals(2, last().info.getInt("bet_choice"));
		push("bet_turn", "{'bet_turn': 3, 'money_for_call': 50, 'bet_option': 1, 'raise_min': 100, 'raise_max': 1100}");
		// Raise-min sends choice 4 with bet_money equal to raise_min, 100.
		tap("raiseminClick");
		assertEquals(4, last().info.getInt("bet_choice"));
		assertEquals(100, last().info.getLong("bet_money"));
		push("bet_turn", "{'bet_turn': 3, 'money_for_call': 50, 'bet_option': 1, 'raise_min': 100, 'raise_max': 1100}");
		tap("foldClick");
		assertEquals(3, last().info.getInt("bet_choice"));
	}

	@Test
	public void choicesQueuedAheadOfMyTurn() throws Exception {
		deal();
		// On another seat's turn the table shows the queued-choice boxes instead of my bet
		// buttons.
		push("bet_turn", "{'bet_turn': 1, 'money_for_call': 0, 'bet_option': 0, 'raise_min': 100, 'raise_max': 1100}");
		assertTrue(table.callAnyCheckBox.getRoot().isVisible() && !table.foldButton.isVisible());
		tap("callanyCheck");
		tap("foldCheck"); // one choice at a time: fold replaces call any
		assertTrue(table.foldQueued && !table.callAnyQueued && table.foldCheckBox.checked && !table.callAnyCheckBox.checked);
		tap("callanyCheck");
		int before = sent.size();
		// With call any queued, my turn sends choice 2 straight away, then clears the queue and
		// its box.
		push("bet_turn", "{'bet_turn': 3, 'money_for_call': 200, 'bet_option': 1, 'raise_min': 300, 'raise_max': 1100}");
		assertEquals(before + 1, sent.size()); // sent at once, no buttons
		assertEquals(2, last().info.getInt("bet_choice"));
		assertFalse(table.callButton.isVisible() || table.callAnyQueued || table.callAnyCheckBox.checked);
		// Check or fold queued against 200 to call sends fold, choice 3.
		tap("checkorfoldCheck");
		push("bet_turn", "{'bet_turn': 3, 'money_for_call': 200, 'bet_option': 1, 'raise_min': 300, 'raise_max': 1100}");
		assertEquals(3, last().info.getInt("bet_choice")); // check or fold, with a bet to call: fold
	}

	@Test
	public void thePotAndTheWinnersChips() throws Exception {
		deal();
		// Seat 1's bet of 250 shows on its bet label, and its entry keeps 750, taken from
		// player_bet_money.
		push("player_bet", "{'player_bet': 1, 'bet_choice': 4, 'bet_money': 250, 'player_total_bet_money': 250, 'player_bet_money': 750}");
		assertEquals("250", table.table.seats[1].getText());
		assertEquals(750, table.getSeatPlayer(1).view.getLong("money"));
		assertEquals(2, visibleChips(1)); // 250 is 25 table fees: a 20 and a 5 chip
		push("player_bet", "{'player_bet': 2, 'bet_choice': 3, 'bet_money': 0, 'player_total_bet_money': 0, 'player_bet_money': 1000}");
		assertFalse(table.table.cardSlots[2][0].getGroup().isVisible()); // a fold drops the cards
		// The new round clears the seats' chips and shows the total of 500 on row 9, the pot's
		// label and chips.
		push("new_round", "{'bet_round': 2, 'total_bet': 500, 'cards': [0, 1, 2]}");
		assertEquals(0, visibleChips(1));
		assertEquals("500", table.table.seats[9].getText());
		assertTrue(visibleChips(9) > 0);
		// Winning by fold takes the pot's chips away, sets seat 3's money to update_money 2980 and
		// ends the turn with turnSeat -1.
		push("finish_by_fold", "{'seat': 3, 'money_finish': 500, 'money_win': 480, 'update_money': 2980}");
		assertEquals(0, visibleChips(9)); // the pot's chips went to the winner
		assertEquals(2980, table.getSeatPlayer(3).view.getLong("money"));
		assertEquals(-1, table.turnSeat);
	}

	/**
	 * Counts the visible chips among the 15 slots a row holds. Row 9 is the pot.
	 */
	int visibleChips(int row) {
		int n = 0;
		for (int i = 0; i < 15; i++) if (table.table.cards[row][i].getRoot().isVisible()) n++;
		return n;
	}

	@Test
	public void exchangingMoney() throws Exception {
		// The exchange request carries my seat, 3.
		tap("exchange");
		assertEquals("game.request_exchange_money", last().name);
		assertEquals(3, last().info.getInt("seat"));
		// The answer opens the exchange board with a range from 100 to 1100.
		push("request_exchange_money", "{'can_exchange': 1, 'total_money': 2500, 'exchange_min': 100, 'exchange_max': 1100}");
		assertEquals(1.0f, table.exchangeBoard.getScale(), 0);
		drag("sliderExchange", -50, 0); // 50 left of its middle: 100 px from its left end, 40% of the 250 the exchange board reads
		tap("ok_exchange");
		assertEquals("game.exchange_money", last().name);
		// 500 is exchange_min 100 plus 40% of the 1000 between 100 and 1100.
		assertEquals(500, last().info.getLong("money_exchange"));
		push("exchange_money", "{'seat': 3, 'money': 3100}");
		// The exchange_money push overwrites seat 3's money with 3100.
		assertEquals(3100, table.getSeatPlayer(3).view.getLong("money"));
	}

	@Test
	public void playersJoiningAndLeaving() throws Exception {
		// A new player's entry takes its money as sent, and its bet label sits at height 2: seat 5
		// counted from my seat 3.
		push("new_player", "{'user_id': 'u5', 'seat': 5, 'nick': 'dan', 'money': 800, 'state': 0}");
		assertEquals(800, table.getSeatPlayer(5).view.getLong("money"));
		assertEquals(2, table.findLink(table.table.seats[5].getRoot()).height); // its bet label, at its seat counted from mine
		deal();
		push("player_leave", "{'seat': 2, 'reason': 0}");
		// Another player leaving drops their entry and their cards but keeps me seated.
		assertNull(table.getSeatPlayer(2));
		assertFalse(table.table.cardSlots[2][0].getGroup().isVisible());
		assertTrue(table.seated);
		push("player_leave", "{'seat': 3, 'reason': 4}"); // I leave: not enough money
		assertFalse(table.seated);
		assertEquals(-1, table.tableState.mySeat);
		assertFalse(table.exchangeButtonImage.isVisible());
	}
}
