/*
 * Every test starts from the same seated table: @Before taps an empty seat, answers the
 * choose_seat request, picks a buy-in on the join board's slider and confirms the seat with a
 * player_seat push. It ends with the player at seat 0 beside bob at seat 1 and cat at seat 2. Each
 * request the table sends lands in `sent`, and `last()` reads the newest one. After each push, tap
 * or drag, frames are run so that timers and animations settle before anything is asserted.
 */
package com.game.screens.lieng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.model.RoomInfoRequest;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.melsaro.table.ActionType;
import com.melsaro.table.ButtonWidget;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Lieng table opened as the lobby opens it (LiengTable.create(6)), driven by the server's pushes as the client delivers them and by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiengTableTest {
	LiengTable table;
	/**
	 * Every request the table sends, oldest first; assertions read its tail.
	 */
	final List<RoomInfoRequest> sent = new ArrayList<RoomInfoRequest>();

	@After
	public void leave() {
		table.removeFromParent(true); // as the lobby closes a table: it hears the server no more
	}

	/**
	 * The steps run in the server's order: table_info, a seat touch, choose_seat, the join board,
	 * then player_seat. Skipping one leaves later tests without mySeat.
	 */
	@Before
	public void openTableAndSit() throws Exception {
		GameHost.start();
		table = LiengTable.create(6);
		GameHost.open(table, sent);
		push("table_info", "{'is_playing': false, 'table_fee': 10, 'player_info': {'nick_name': 'me', 'is_vip': 0, 'user_id': 'u0'},"
				+ " 'list_players': [{'user_id': 'u1', 'seat': 1, 'nick': 'bob', 'money': 1000, 'state': 1},"
				+ " {'user_id': 'u2', 'seat': 2, 'nick': 'cat', 'money': 1000, 'state': 1}]}");
		// Seat nodes are numbered one above the seat index, so touching seat_1 asks for seat 0.
		tap(node("seat_1"));
		assertEquals("game.choose_seat", last().name);
		assertEquals(0, last().info.getInt("seat"));
		// money_join_min and money_join_max (100 and 300) become the two ends of the join slider.
		push("choose_seat", "{'can_seat': 1, 'seat': 0, 'total_money': 5000, 'money_join_min': 100, 'money_join_max': 300}");
		assertEquals(1f, table.joinBoard.getScaleX(), 0f); // the join board asks how much to bring
		drag(node("sliderJoin"), 50); // 50 right of its middle: 200 px from its left end, 80% of the 250 the join board reads
		tap("ok_join");
		assertEquals("game.player_seat", last().name);
		// 260 = 100 + 80% of (300 − 100). The slider's share is scaled across the server's range,
		// not across total_money.
		assertEquals(260L, last().info.getLong("money_join"));
		// The table trusts the server's reply (200 joined), not the 260 it asked for.
		push("player_seat", "{'can_seat': 1, 'seat': 0, 'state': 0, 'total_money': 5000, 'money_join': 200}");
		assertEquals(0, table.tableState.mySeat);
		assertTrue(table.gameStarted && table.joinLabel.isVisible());
		assertTrue(table.getSeatPlayer(1) != null && table.getSeatPlayer(2) != null);
	}

	@Test
	public void dealingShowsOwnCardsAndTheirKind() throws Exception {
		// update_money replaces each seat's money outright: seat 0 goes from the 200 it joined
		// with to 190.
		push("initial_bet", "{'bet_info': [{'seat': 0, 'update_money': 190}, {'seat': 1, 'update_money': 990}, {'seat': 2, 'update_money': 990}]}");
		assertEquals(190L, table.getSeatPlayer(0).data.getLong("money"));
		assertTrue(table.seatGrid.cells[1][0].getGroup().isVisible());
		push("deal_card", "{'bet_time': 20000, 'cards': [3, 16, 29], 'card_type': 4, 'points': 7}");
		// 3000 ms of frames let the dealing animation finish before card faces are read.
		GameHost.runFrames(3000);
		for (int i = 0; i < 3; i++) {
			// A dealt card's frame state is the card id from the push, in dealt order.
			assertEquals(new int[] {3, 16, 29}[i], table.seatGrid.cards[0][i].getFrameState());
			assertTrue(table.seatGrid.cards[1][i].getGroup().isVisible()); // the others' cards, face down
		}
		assertEquals("7 points", table.cardHint.getText());
		// new_match clears the chips that initial_bet placed in cell [1][0].
		push("new_match", "{}"); // every seat's chips go
		assertFalse(table.seatGrid.cells[1][0].getGroup().isVisible());
	}

	@Test
	public void betChoicesOnOwnTurnAndWhatEachMoveAllows() throws Exception {
		push("deal_card", "{'bet_time': 20000, 'cards': [3, 16, 29], 'card_type': 4, 'points': 7}");
		// Reused before every move, because each answered turn hides the buttons until the next
		// bet_turn arrives.
		String afterRaise = "{'bet_turn': 0, 'money_for_call': 20, 'bet_option': 1, 'raise_max': 200, 'raise_min': 40}";
		push("bet_turn", afterRaise);
		// after a raise: fold, call and raise are offered, check is not
		assertEquals(table.buttonY, (int) table.callButton.getGroup().getPosition().y);
		// Buttons not offered are parked at y = -1000; offered ones sit at buttonY.
		assertEquals(-1000, (int) table.checkButton.getGroup().getPosition().y);
		assertEquals(table.buttonY, (int) table.raiseMinButton.getGroup().getPosition().y);
		tap("callClick");
		// Call is sent as choice 2 with no money.
		assertBet(2, 0);
		push("bet_turn", afterRaise);
		tap("raiseminClick");
		// Raise-min sends raise_min (40) as choice 4.
		assertBet(4, 40);
		push("bet_turn", afterRaise);
		tap("raiseClick"); // opens the raise board, the second touch raises by its slider
		// Dragging past the slider's end clamps to raise_max, so 200 is sent.
		drag(node("sliderRaise"), 180); // past its end: the most the player may raise
		tap("raiseClick");
		assertBet(4, 200);
		push("bet_turn", afterRaise);
		tap("foldClick");
		// Fold is choice 3.
		assertBet(3, 0);
		// nothing may be checked once someone raised: only all in (call) or fold
		push("bet_turn", "{'bet_turn': 0, 'money_for_call': 20, 'bet_option': 2, 'raise_max': 0, 'raise_min': 0}");
		assertEquals(table.buttonY, (int) table.allInButton.getGroup().getPosition().y);
		assertEquals(-1000, (int) table.raiseButton.getGroup().getPosition().y);
		tap("allinClick");
		// All-in goes out as choice 2, the same code as call.
		assertBet(2, 0);
		// a fold chosen beforehand is sent as soon as the turn comes
		tap("foldCheck");
		assertTrue(table.foldCheckBox.isChecked());
		int before = sent.size();
		// No touch follows this push, so the one new request can only come from the ticked fold
		// box.
		push("bet_turn", "{'bet_turn': 0, 'money_for_call': 20, 'bet_option': 0, 'raise_max': 200, 'raise_min': 20}");
		assertEquals(before + 1, sent.size());
		assertBet(3, 0);
		// The box is cleared once its fold has been sent, so it does not fire again on the next
		// turn.
		assertFalse(table.foldCheckBox.isChecked());
	}

	@Test
	public void potBetsAndTheResultPayTheWinner() throws Exception {
		push("deal_card", "{'bet_time': 20000, 'cards': [3, 16, 29], 'card_type': 4, 'points': 7}");
		// player_money sets seat 1's money, player_total_bet_money fills its bet label and
		// bet_choice 4 sets its panel to RAISE.
		push("player_bet", "{'player_bet': 1, 'bet_choice': 4, 'bet_money': 40, 'player_total_bet_money': 50, 'player_money': 950}");
		ButtonWidget bob = (ButtonWidget) table.getSeatPlayer(1).panel;
		assertEquals(ActionType.__RAISE__, bob.state);
		assertEquals(950L, table.getSeatPlayer(1).data.getLong("money"));
		assertEquals("50", table.seatGrid.players[1].getText());
		push("player_bet", "{'player_bet': 2, 'bet_choice': 3, 'bet_money': 0, 'player_total_bet_money': 10, 'player_money': 990}");
		assertEquals(ActionType.__FOLD__, ((ButtonWidget) table.getSeatPlayer(2).panel).state);
		// The winner is seat 1. Each result entry carries that seat's cards and money, and
		// update_money (1040) becomes bob's money.
		push("finish_match", "{'total_bet': 100, 'winner_id': 1, 'game_result': [{'seat': 1, 'card_type': 2, 'total_points': 0, 'cards': [0, 1, 2],"
				+ " 'money_finish': 100, 'money_win': 90, 'update_money': 1040, 'update_total_money': 1040},"
				+ " {'seat': 0, 'card_type': 4, 'total_points': 7, 'cards': [3, 16, 29], 'money_finish': 0}]}");
		// players[6] is one past the six seats and shows total_bet as the pot.
		assertEquals("100", table.seatGrid.players[6].getText()); // the pot
		// 6000 ms cover collecting the chips, revealing the cards and paying out before money and
		// text are read.
		GameHost.runFrames(6000);
		assertEquals(1040L, table.getSeatPlayer(1).data.getLong("money"));
		// The label joins the winner's nick, money_win (90) and a name for the winning hand.
		assertEquals("bob : 90 : Lieng", table.resultLabel.getText());
		assertEquals(0, table.seatGrid.cards[1][0].getFrameState()); // bob's cards shown
		push("new_match", "{}");
		assertFalse(table.resultLabel.getGroup().isVisible());
	}

	@Test
	public void exchangingMoneyForChipsAndLeaving() throws Exception {
		// Touching the own seat's sign asks the server for an exchange rather than a seat.
		tap(table.joinLabel); // the own seat's sign
		assertEquals("game.request_exchange_money", last().name);
		push("request_exchange_money", "{'can_exchange': 1, 'total_money': 4800, 'exchange_min': 100, 'exchange_max': 500}");
		assertEquals(1f, table.exchangeBoard.getScaleY(), 0f);
		drag(node("sliderExchange"), -75); // 75 left of its middle: 75 of its 300 px, 25%
		tap("ok_exchange");
		assertEquals("game.exchange_money", last().name);
		// 200 = 100 + 25% of (500 − 100), the exchange range from the push.
		assertEquals(200L, last().info.getLong("money_exchange"));
		push("player_leave", "{'seat': 2, 'reason': 0}");
		assertNull(table.getSeatPlayer(2));
		// The own seat leaving resets mySeat to -1 and clears the seated state.
		push("player_leave", "{'seat': 0, 'reason': 4}");
		assertNull(table.getSeatPlayer(0));
		assertEquals(-1, table.tableState.mySeat);
		assertFalse(table.seated || table.joinLabel.isVisible());
	}

	@Test
	public void chipsSplitIntoAtMostFifteenOfTheLargestValues() {
		// 1234 = 1000 + 200 + 20 + 10 + 2 + 2; index 0 holds the largest value.
		table.splitChips(1234);
		assertEquals(1, table.chipCounts[5]); // 1000
		assertEquals(1, table.chipCounts[7]); // 200
		assertEquals(1, table.chipCounts[10]); // 20
		assertEquals(1, table.chipCounts[11]); // 10
		assertEquals(2, table.chipCounts[13]); // 2 + 2
		table.splitChips(99);
		int chips = 0;
		for (int c : table.chipCounts) chips += c;
		// 99 = 50 + 20 + 20 + 5 + 2 + 2, six chips in all.
		assertEquals(1 + 2 + 1 + 2, chips); // 50, 20 20, 5, 2 2
		// A sum this large reaches the cap: fifteen chips of the largest value and nothing of the
		// next.
		table.splitChips(3000000);
		assertEquals(15, table.chipCounts[0]);
		assertEquals(0, table.chipCounts[1]);
	}

	/**
	 * Checks only the newest request's route, choice and money.
	 */
	void assertBet(int choice, long money) {
		assertEquals("game.player_bet", last().name);
		assertEquals(choice, last().info.getInt("bet_choice"));
		assertEquals(money, last().info.getLong("bet_money"));
	}

	static void push(String route, String body) throws Exception {
		GameHost.push(route, body, 1500);
	}

	/**
	 * The layout's context is stored as property 0 of the table's group; its node map holds every
	 * named node.
	 */
	LoaderContext scene() {
		return ((DataContainer) table.getGroup()).getProperty(0, LoaderContext.class);
	}

	Actor node(String id) {
		return scene().getNodes().get(id);
	}

	/** a player's tap on the node that carries touch="name" */
	void tap(String touchName) {
		GameHost.tap(scene(), touchName);
		// 500 ms of frames let the tap's handler run and its request be sent.
		GameHost.runFrames(500);
	}

	void tap(Actor node) {
		GameHost.tap(node);
		GameHost.runFrames(500);
	}

	/** a player's drag along a slider, from its middle by dx */
	static void drag(Actor slider, float dx) {
		GameHost.drag(slider, dx, 0);
		GameHost.runFrames(500);
	}

	RoomInfoRequest last() {
		// Throws IndexOutOfBoundsException when nothing has been sent yet.
		return sent.get(sent.size() - 1);
	}
}
