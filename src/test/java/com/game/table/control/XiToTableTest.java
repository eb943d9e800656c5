package com.game.table.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.ui.Actor;
import com.b.model.RoomInfoRequest;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Xi To table opened as the lobby opens it, driven by the server's pushes as the client delivers them and by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class XiToTableTest {
	PokerTable table;
	/**
	 * Read once in setup and used by every touch and drag.
	 */
	LoaderContext scene;
	final List<RoomInfoRequest> sent = new ArrayList<RoomInfoRequest>();

	/** job: joining a seat with a buy-in chosen on the join board */
	@Before
	public void openTableAndSit() throws Exception {
		GameHost.start();
		table = PokerTable.create();
		GameHost.open(table, sent);
		scene = ((com.app.scene.DataContainer) table.getGroup()).getProperty(0, LoaderContext.class);
		push("table_info", "{'is_playing': false, 'table_fee': 10, 'player_info': {'nick_name': 'me', 'user_id': 'u0', 'is_vip': 0},"
				+ " 'list_players': [{'user_id': 'u1', 'seat': 1, 'nick': 'bob', 'money': 1000, 'state': 1}]}");
		// seat_3 sends seat 2, because node names count from 1.
		tap(scene.getNodes().get("seat_3"));
		assertEquals("game.choose_seat", last().name);
		assertEquals(2, last().info.getInt("seat"));
		push("choose_seat", "{'can_seat': 1, 'seat': 2, 'total_money': 5000, 'money_join_min': 1000, 'money_join_max': 4000}");
		assertEquals(1.0f, table.joinBoard.getScale(), 0);
		drag("sliderJoin", 60, 0); // 60 right of its middle: 210 of its 300 px, 70%
		tap("ok_join");
		assertEquals("game.player_seat", last().name);
		assertEquals(2, last().info.getInt("seat"));
		// 70% gives 1000 + 0.7 × (4000 − 1000) = 3100.
		assertEquals(3100, last().info.getLong("money_join"));
		// Confirming closes the join board to scale 0.
		assertEquals(0.0f, table.joinBoard.getScale(), 0);
		// The server grants 2500 rather than 3100.
		push("player_seat", "{'can_seat': 1, 'seat': 2, 'host_id': 1, 'total_money': 5000, 'money_join': 2500, 'state': 0}");
		assertEquals(2, table.tableState.mySeat);
		assertTrue(table.playing && table.exchangeButton.isVisible());
		assertEquals(0, table.findLink(table.getSeatPlayer(2).player.getGroup()).height); // my seat is at the bottom
		assertEquals(4, table.findLink(table.getSeatPlayer(1).player.getGroup()).height); // seat 1 counted from mine
	}

	static void push(String route, String body) throws Exception {
		GameHost.push(route, body, 1500);
	}

	@After
	public void leave() {
		table.removeFromParent(true); // as the lobby closes a table: it hears the server no more
	}

	/** a player's tap on the node that carries touch="name" */
	void tap(String touchName) {
		GameHost.tap(scene, touchName);
		GameHost.runFrames(500);
	}

	void tap(Actor node) {
		GameHost.tap(node);
		GameHost.runFrames(500);
	}

	/** a player's drag on a slider, from its middle by dx, dy */
	void drag(String slider, float dx, float dy) {
		GameHost.drag(scene.getNodes().get(slider), dx, dy);
		GameHost.runFrames(500);
	}

	RoomInfoRequest last() {
		return sent.get(sent.size() - 1);
	}

	/** jobs: dealing, showing the first (or second) card */
	@Test
	public void dealingAndShowingACard() throws Exception {
		push("deal_card", "{'cards': [12, 25], 'bet_time': 15000}");
		push("initial_bet", "{'bet_info': [{'seat': 1, 'update_money': 990}, {'seat': 2, 'update_money': 2490}]}");
		// 2500 less the table_fee of 10.
		assertEquals(2490, table.getSeatPlayer(2).info.getLong("money"));
		assertTrue(table.tableLayout.cells[1][0].getActor().isVisible()); // the ante chip
		// At y = -1000 the chooser is hidden.
		assertTrue(table.chooseOpenCard.getPosition().y > -1000); // my two cards offered to choose the open one
		tap("touchcard2");
		assertEquals("game.show_one_card", last().name);
		// touchcard2 picks the second dealt card, 25.
		assertEquals(25, last().info.getInt("card_id"));
		push("show_one_card", "{'card_info_arr': [{'seat': 1, 'card_open': 40}, {'seat': 2, 'card_open': 25}]}");
		assertEquals(-1000, table.chooseOpenCard.getPosition().y, 0);
		assertEquals(25, table.tableLayout.betCells[2][1].getFrameState()); // the open card second, the hidden one first
		assertEquals(12, table.tableLayout.betCells[2][0].getFrameState());
		assertEquals(40, table.tableLayout.betCells[1][1].getFrameState());
	}

	boolean shown(com.melsaro.table.CheckBoxItem button) {
		// A button counts as shown only when it stands at buttonY.
		return button.getActor().getPosition().y == table.buttonY;
	}

	/** job: the bet options of my turn (check, call, raise min, raise, all-in, fold) and a choice queued ahead of it */
	@Test
	public void betOptions() throws Exception {
		// With nothing to call, check takes the place of call.
		push("bet_turn", "{'bet_turn': 2, 'money_for_call': 0, 'bet_option': 0, 'raise_min': 100, 'raise_max': 1100}");
		assertTrue(shown(table.checkButton) && shown(table.raiseMinButton) && shown(table.foldButton) && !shown(table.callButton));
		tap("checkClick");
		assertEquals("game.player_bet", last().name);
		// Here choice 1 is check, 2 is call or all in, 3 is fold and 4 is raise.
		assertEquals(1, last().info.getInt("bet_choice"));
		// A choice hides the buttons until the next turn is pushed.
		assertFalse(shown(table.checkButton));
		push("bet_turn", "{'bet_turn': 2, 'money_for_call': 50, 'bet_option': 1, 'raise_min': 100, 'raise_max': 1100}");
		assertTrue(shown(table.callButton) && !shown(table.checkButton));
		tap("callClick");
		assertEquals(2, last().info.getInt("bet_choice"));
		push("bet_turn", "{'bet_turn': 2, 'money_for_call': 50, 'bet_option': 1, 'raise_min': 100, 'raise_max': 1100}");
		tap("raiseminClick");
		assertEquals(4, last().info.getInt("bet_choice"));
		assertEquals(100, last().info.getLong("bet_money"));
		push("bet_turn", "{'bet_turn': 2, 'money_for_call': 50, 'bet_option': 1, 'raise_min': 100, 'raise_max': 1100}");
		int before = sent.size();
		tap("raiseClick"); // the first touch opens the raise slider, the second bets what it shows
		// The first touch sends nothing.
		assertEquals(before, sent.size());
		drag("sliderRaise", 0, 60); // the upright slider, 60 up from its middle: 180 of its 240 px, 75%
		tap("raiseClick");
		assertEquals(4, last().info.getInt("bet_choice"));
		// 75% gives 100 + 0.75 × (1100 − 100) = 850.
		assertEquals(850, last().info.getLong("bet_money"));
		push("bet_turn", "{'bet_turn': 2, 'money_for_call': 2500, 'bet_option': 2, 'raise_min': 2500, 'raise_max': 2500}");
		assertTrue(shown(table.allInButton) && !shown(table.raiseButton));
		tap("allinClick");
		assertEquals(2, last().info.getInt("bet_choice"));
		// bet_turn 1 is another seat's turn, so the choices queued below are held and not sent.
		push("bet_turn", "{'bet_turn': 1, 'money_for_call': 0, 'bet_option': 0, 'raise_min': 100, 'raise_max': 1100}");
		tap("callanyCheck");
		tap("foldCheck"); // one choice at a time: the last replaces call any
		assertTrue(table.pendingFold && !table.pendingCallAny);
		// This replaces the fold again, so call any is what stays queued.
		tap("callanyCheck");
		before = sent.size();
		push("bet_turn", "{'bet_turn': 2, 'money_for_call': 50, 'bet_option': 1, 'raise_min': 100, 'raise_max': 1100}");
		assertEquals(before + 1, sent.size()); // my turn answers the queued choice at once
		// Call any is answered as a call, choice 2.
		assertEquals(2, last().info.getInt("bet_choice"));
		push("bet_turn", "{'bet_turn': 2, 'money_for_call': 50, 'bet_option': 1, 'raise_min': 100, 'raise_max': 1100}");
		tap("foldClick");
		assertEquals(3, last().info.getInt("bet_choice"));
	}

	/** jobs: a bet's chips, collected to the pot, then to the winner, who is paid */
	@Test
	public void chipsToThePotAndToTheWinner() throws Exception {
		table.splitChips(1234); // what a sum shows as chips: 1000 + 200 + 20 + 10 + 2 + 2
		assertEquals(1, table.chipCounts[5]);
		assertEquals(1, table.chipCounts[7]);
		assertEquals(2, table.chipCounts[13]);
		// The seat's money is read from player_bet_money.
		push("player_bet", "{'player_bet': 1, 'bet_choice': 4, 'bet_money': 30, 'player_total_bet_money': 30, 'player_bet_money': 970}");
		assertEquals(970, table.getSeatPlayer(1).info.getLong("money"));
		assertTrue(table.tableLayout.seatLabels[1].getActor().isVisible());
		assertEquals(1, table.findLink(table.tableLayout.cells[1][0].getActor()).width); // the chips stand at seat 1
		push("finish_by_fold", "{'seat': 2, 'money_finish': 30, 'money_win': 20, 'update_money': 2520}");
		// The chips get 4000 frames to go to the pot and then on to the winner.
		GameHost.runFrames(4000);
		assertFalse(table.tableLayout.seatLabels[1].getActor().isVisible());
		assertFalse(table.tableLayout.cells[1][0].getActor().isVisible()); // collected
		assertTrue(table.resultLabel.getActor().isVisible());
		assertEquals(2, table.findLink(table.tableLayout.cells[2][0].getActor()).width); // the pot went to the winner
		assertEquals(2520, table.getSeatPlayer(2).info.getLong("money"));
	}

	/** job: exchanging money for chips */
	@Test
	public void exchangingMoneyForChips() throws Exception {
		tap("exchange");
		assertEquals("game.request_exchange_money", last().name);
		push("request_exchange_money", "{'can_exchange': 1, 'total_money': 5000, 'exchange_min': 1000, 'exchange_max': 3000}");
		assertEquals(1.0f, table.exchangeBoard.getScale(), 0);
		drag("sliderExchange", -50, 0); // 50 left of its middle: 100 px from its left end, 40% of the 250 the exchange board reads
		tap("ok_exchange");
		assertEquals("game.exchange_money", last().name);
		// 40% gives 1000 + 0.4 × (3000 − 1000) = 1800.
		assertEquals(1800, last().info.getLong("money_exchange"));
		assertEquals(0.0f, table.exchangeBoard.getScale(), 0);
	}

	/** job: a player leaving, then myself */
	@Test
	public void playersLeaving() throws Exception {
		push("player_leave", "{'seat': 1, 'reason': 0}");
		assertNull(table.getSeatPlayer(1));
		// My own leave comes with reason 4, another player's with reason 0.
		push("player_leave", "{'seat': 2, 'reason': 4}");
		assertNull(table.getSeatPlayer(2));
		assertEquals(-1, table.tableState.mySeat);
		assertFalse(table.playing || table.exchangeButton.isVisible());
	}
}
