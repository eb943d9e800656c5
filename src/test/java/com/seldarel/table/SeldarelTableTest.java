/*
 * Drives a Ba Cay table through pushes and touches as the lobby's client delivers them, checking
 * its seats, bets, cards, points and summary. The setup opens the table with a chat screen over it
 * and fills seats 1 and 2 from table_info. It then takes seat 0 by tapping seat_1: the table
 * answers choose_seat's reply by sending player_seat itself, and the player_seat push seats me
 * with 5000 money. Requests land in sent and are read through last(). Most tests begin betting
 * with a minimum of 100 and a maximum of 500, so slider values fall in that range.
 */
package com.seldarel.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import com.app.core.GameApp;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextRun;
import com.app.ui.Actor;
import com.b.model.RoomInfoRequest;
import com.badlogic.gdx.math.Vector2;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.choiceroom.ChatScreen;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Ba Cay table opened as the lobby opens it (SeldarelTable.create()), driven by the server's pushes as the client delivers them and by touches. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SeldarelTableTest {
	SeldarelTable table;
	final List<RoomInfoRequest> sent = new ArrayList<RoomInfoRequest>();

	@Before
	public void openTableAndSit() throws Exception {
		GameHost.start();
		table = SeldarelTable.create();
		GameHost.open(table, sent);
		ChatScreen chat = ChatScreen.create(); // the chat over the table, as ChoiceRoomScreen adds it when a table opens
		table.addChild(chat);
		// The chat's group goes onto the stage root as well as the chat becoming a child of the
		// table.
		GameApp.getStage().getRoot().addActor(chat.getGroup());
		push("table_info", "{'host_id': 1, 'is_playing': false, 'player_info': {'nick_name': 'me', 'is_vip': 0, 'user_id': 'u0'},"
				+ " 'list_players': [{'user_id': 'u1', 'seat': 1, 'nick': 'bob', 'money': 1000, 'state': 1},"
				+ " {'user_id': 'u2', 'seat': 2, 'nick': 'cat', 'money': 1000, 'state': 1}]}");
		assertTrue(table.getSeatPlayer(1) != null && table.getSeatPlayer(2) != null);
		// seat_1 names seat 0, because node names count from 1.
		tap(node("seat_1"));
		assertEquals("game.choose_seat", last().name);
		assertEquals(0, last().info.getInt("seat"));
		// This reply carries no buy-in range, and the table sends player_seat for seat 0 with no
		// board in between.
		push("choose_seat", "{'can_seat': 1}");
		assertEquals("game.player_seat", last().name);
		assertEquals(0, last().info.getInt("seat"));
		push("player_seat", "{'can_seat': 1, 'seat': 0, 'state': 1, 'host_id': 1, 'is_playing': false, 'total_money': 5000}");
	}

	@Test
	public void joiningNewPlayersAndBecomingHost() throws Exception {
		assertEquals(0, table.tableState.mySeat);
		assertTrue(table.amSeated);
		assertEquals(5000L, table.getSeatPlayer(0).view.getLong("money"));
		// new_player uses its own keys, player_seat, name and player_money, and the asserted nick
		// comes from name.
		push("new_player", "{'user_id': 'u3', 'player_seat': 3, 'name': 'dan', 'player_money': 700, 'host_id': 1}");
		assertEquals("dan", table.getSeatPlayer(3).view.getString("nick"));
		// Making seat 0 the host sets hostSeat and shows the take-the-bank label.
		push("update_master", "{'host_id': 0, 'is_playing': false}");
		assertEquals(0, table.hostSeat);
		assertTrue(table.cuopChuongLabel.getActor().isVisible());
		assertEquals("Takes the bank!", table.cuopChuongLabel.getText());
	}

	@Test
	public void betSliderAndBet() throws Exception {
		startBetting();
		// Seat 2's minimum-bet tile shows, and host seat 1's does not.
		assertTrue(table.seatTable.tiles[2][0].getActor().isVisible()); // the others' minimum bets, the host's not
		assertFalse(table.seatTable.tiles[1][0].getActor().isVisible());
		assertTrue(table.betButton.getActor().isVisible());
		tap(node("bet")); // opens the raise board at its middle
		assertEquals(1f, table.raiseBoard.getScaleY(), 0f);
		// The board opens at the middle of 100 to 500: (100 + 500) / 2 = 300.
		assertEquals(300L, table.currentBet);
		// a finger on the slider, a quarter of it up, then slid past its top end: the most
		Actor slider = node("sliderRaise");
		Vector2 quarter = slider.mapPoint(new Vector2(slider.getWidth() * 3 / 4, slider.getHeight() / 2));
		Vector2 above = slider.mapPoint(new Vector2(slider.getWidth() + 10, slider.getHeight() / 2));
		GameHost.touch(MotionEvent.ACTION_DOWN, quarter.x, quarter.y);
		GameHost.runFrames(200);
		// Three quarters along the slider gives 100 + 0.75 × 400 = 400, within 5.
		assertEquals(400L, table.currentBet, 5);
		GameHost.touch(MotionEvent.ACTION_MOVE, above.x, above.y);
		GameHost.touch(MotionEvent.ACTION_UP, above.x, above.y);
		GameHost.runFrames(200);
		// Past the end the bet stops at the maximum, 500.
		assertEquals(500L, table.currentBet);
		tap(node("bet")); // the second touch bets
		assertEquals("game.bet_master", last().name);
		assertEquals(500L, last().info.getLong("bet_money"));
		// The server's answer puts 500 on my chip label.
		push("bet_master", "{'can_bet': 1, 'seat': 0, 'bet_money': 500}");
		assertEquals("500", table.seatTable.chips[0].getText());
	}

	@Test
	public void dealingDraggingAndShowingCardsAndTheirPoints() throws Exception {
		startBetting();
		// My own cards 0, 14 and 28 show those numbers as their frames. The table's own comments
		// count them as 1, 2 and 3.
		push("deal_card", "{'time_show_card': 10000, 'cards': [0, 14, 28]}");
		GameHost.runFrames(2000);
		for (int i = 0; i < 3; i++) {
			assertEquals(new int[] {0, 14, 28}[i], table.seatTable.cards[0][i].getFrameState()); // own cards, face up
			assertTrue(table.seatTable.cards[1][i].getActor().isVisible()); // the others', face down
		}
		assertTrue(table.openCardButton.getActor().isVisible());
		drag(); // the first drag lays the top card open, the second all three: 1 + 2 + 3 = 6
		drag();
		assertEquals("game.show_cards", last().name);
		// After the second drag the table sends show_cards, and my label reads the points it
		// counted.
		assertEquals("6 points", table.seatTable.labels[0].getText());
		// Other seats' points go on pending with the sent total_points, and seat 1's first card
		// shows frame 8.
		push("show_cards", "{'seat': 1, 'total_points': 10, 'cards': [8, 21, 0]}");
		assertEquals(8, table.seatTable.cards[1][0].getFrameState());
		assertEquals("10 points", table.seatTable.pending[1].getText());
		// three of a rank is Sap, whatever the points
		push("show_cards", "{'seat': 2, 'total_points': 9, 'cards': [2, 15, 28]}");
		// 2, 15 and 28 each leave 2 after dividing by 13, one rank, so Sap shows although
		// total_points is 9.
		assertEquals("Sap", table.seatTable.pending[2].getText());
	}

	@Test
	public void theOpenCardsButtonShowsTheOwnCardsAndTheirPoints() throws Exception {
		startBetting();
		push("deal_card", "{'time_show_card': 10000, 'cards': [12, 25, 3]}"); // K K 4: 13 + 13 + 4 = 30, 0 counts as 10
		GameHost.runFrames(2000);
		tap(node("opencard"));
		assertEquals("game.show_cards", last().name);
		// The total of 30 ends in 0, which shows as 10 points, this time on pending for my own
		// seat.
		assertEquals("10 points", table.seatTable.pending[0].getText());
	}

	@Test
	public void summaryPaysAndAPlayerLeaves() throws Exception {
		startBetting();
		// finish_match writes each seat's total_money into its entry and opens a summary screen as
		// a child of the table.
		push("finish_match", "{'game_result': [{'seat': 0, 'money_change': -100, 'total_money': 4900, 'total_point': 6, 'cards': [0, 14, 28]},"
				+ " {'seat': 1, 'money_change': 100, 'total_money': 1100, 'total_point': 9, 'cards': []}]}");
		assertEquals(4900L, table.getSeatPlayer(0).view.getLong("money"));
		assertEquals(1100L, table.getSeatPlayer(1).view.getLong("money"));
		SeldarelScreen summary = null;
		for (Object child : table.children) if (child instanceof SeldarelScreen) summary = (SeldarelScreen) child;
		assertNotNull(summary);
		// The summary's rows are the nodes user_1 and user_2 of its own loaded context, and row 1
		// holds my seat's result.
		Actor me = ((DataContainer) summary.getGroup()).getProperty(0, LoaderContext.class).getNodes().get("user_1");
		assertTrue(me.isVisible());
		assertEquals("me", text(me, "label_1"));
		assertEquals("-100", text(me, "label_3"));
		assertEquals("Lose to the bank", text(me, "label_4"));
		assertEquals("Win", text(((DataContainer) summary.getGroup()).getProperty(0, LoaderContext.class).getNodes().get("user_2"), "label_4"));
		push("new_match", "{}"); // the summary closes with the next match
		assertFalse(table.children.a(summary, true));
		// Another player leaving with reason 0 clears seat 2 only. My own leave, with reason 4,
		// clears seat 0 and unseats me.
		push("player_leave", "{'seat': 2, 'reason': 0}");
		assertNull(table.getSeatPlayer(2));
		push("player_leave", "{'seat': 0, 'reason': 4}");
		assertNull(table.getSeatPlayer(0));
		assertEquals(-1, table.tableState.mySeat);
		assertFalse(table.amSeated);
	}

	/**
	 * Starts betting with a minimum of 100, a maximum of 500 and a bet_time of 20000, which the
	 * bet and card tests rely on.
	 */
	void startBetting() throws Exception {
		push("start_bet_money", "{'bet_min': 100, 'bet_max': 500, 'bet_time': 20000}");
	}

	/** a finger on the own middle card, dragged up the table and lifted */
	void drag() {
		Actor card = table.seatTable.cards[0][1].getActor();
		Vector2 middle = card.mapPoint(new Vector2(card.getWidth() / 2, card.getHeight() / 2));
		GameHost.drag(middle.x, middle.y, middle.x, middle.y + 60);
		GameHost.runFrames(500);
	}

	static String text(Actor row, String label) {
		// Reads the text of the first TextRun in the named label's TextLayout.
		return ((TextRun) ((TextLayout) row.findActor(label)).getItem(0, TextRun.class)).text;
	}

	static void push(String route, String body) throws Exception {
		GameHost.push(route, body, 1500);
	}

	LoaderContext scene() {
		// The table's loader context is stored as property 0 of its group, and node lookups go
		// through its node map.
		return ((DataContainer) table.getGroup()).getProperty(0, LoaderContext.class);
	}

	Actor node(String id) {
		return scene().getNodes().get(id);
	}

	/** a player's tap at the centre of a node */
	static void tap(Actor node) {
		GameHost.tap(node);
		GameHost.runFrames(500);
	}

	RoomInfoRequest last() {
		return sent.get(sent.size() - 1);
	}
}
