package com.b.f.m.tienlen.replay;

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
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.client.ClientHolder;
import com.game.choiceroom.ToastPopup;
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
 * The Tien Len Mien Nam table opened as the lobby opens it, driven by the server's pushes as the client delivers
 * them and by touches through the layout's touch nodes. A card id: id % 13 the rank (0 ace, 1 two, 2 three ...
 * 12 king), id / 13 the suit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TienLenTableTest {
	/**
	 * The hand holds threes 2 and 15; the four sevens 6, 19, 32 and 45; four, five and six 3, 4
	 * and 5; nine 8; ten 9; the two 1; and the ace 0.
	 */
	static final String HAND = "[2, 15, 6, 19, 32, 45, 3, 4, 5, 8, 9, 1, 0]";
	TienLenTable table;
	final List<RoomInfoRequest> sent = new ArrayList<RoomInfoRequest>();

	/** The launcher, then the table as ChoiceRoomScreen opens it for __TIEN_LEN_MIEN_NAM__ (four seats); it speaks to the client. */
	@Before
	public void openTable() {
		GameHost.start();
		UserCache.userData.userId = "me";
		UserCache.userData.nickName = "Me";
		table = TienLenTable.create(4);
		GameHost.open(table, sent);
	}

	void push(String route, String body) throws Exception {
		((GameClient) ClientHolder.getInstance()).handlePush(route, new JSONObject("{\"body\": " + body + "}"));
		GameHost.runFrames(100);
	}

	String lastSent() {
		RoomInfoRequest request = sent.get(sent.size() - 1);
		// The info is shown as JSON, so a request with no fields reads "{}".
		return request.name + " " + GameClient.toJsonObject(request.info);
	}

	Actor node(String name) {
		return table.scene.getRoot().findActor(name);
	}

	/** a player's tap at the centre of a node */
	static void touch(Actor actor) {
		GameHost.tap(actor);
		GameHost.runFrames(200);
	}

	static String text(Actor view, String id) {
		LoaderContext context = (LoaderContext) ((DataContainer) view).getProperty(0, LoaderContext.class);
		return ((TextRun) ((TextLayout) context.getNodes().get(id)).getItem(0, TextRun.class)).text;
	}

	static String toast() {
		LoaderContext context = (LoaderContext) ((DataContainer) ToastPopup.getInstance().getGroup()).getProperty(0, LoaderContext.class);
		return ((TextRun) ((TextLayout) context.getRoot().findActor("content")).getItem(0, TextRun.class)).text;
	}

	static String ids(Iterable<?> cards) {
		List<Object> list = new ArrayList<Object>();
		for (Object card : cards) list.add(card);
		return list.toString();
	}

	Actor counter(int seat) {
		return ((SeatModel) table.getSeatPlayer(seat)).seatView.getGroup();
	}

	/** Players at seats 0 and 3; I touch seat 2's marker, the server seats me there, a match starts and deals. */
	void sitAndDeal() throws Exception {
		push("table_info", "{\"host_id\": 0, \"list_players\": [{\"seat\": 0, \"user_id\": \"u0\", \"nick\": \"An\", \"money\": 5000},"
				+ " {\"seat\": 3, \"user_id\": \"u3\", \"nick\": \"Binh\", \"money\": 7000}]}");
		// Node seat_3 stands for seat 2: seats 0 and 3 are taken and the request asks for 2.
		touch(node("seat_3"));
		assertEquals("game.choose_seat {\"seat\":2}", lastSent());
		// The grant of choose_seat alone makes the table send player_seat.
		push("choose_seat", "{\"can_seat\": 1, \"seat\": 2}");
		assertEquals("game.player_seat {\"seat\":2}", lastSent());
		push("player_seat", "{\"can_seat\": 1, \"seat\": 2, \"host_id\": 0, \"total_money\": 3000}");
		push("update_state", "{\"update_player_state\": [{\"seat\": 0, \"state\": 1, \"money\": 5000},"
				+ " {\"seat\": 2, \"state\": 1, \"money\": 3000}, {\"seat\": 3, \"state\": 1, \"money\": 7000}]}");
		push("new_match", "{}");
		assertTrue(node("begin_text").isVisible());
		push("deal_card", "{\"fight_turn\": 2, \"time_wait\": 20000, \"cards\": " + HAND + "}");
		GameHost.runFrames(2000);
	}

	@Test
	public void sittingDownAndDealing() throws Exception {
		sitAndDeal();
		assertEquals(2, table.tableState.mySeat);
		// My seat has link height 0.
		assertEquals(0, table.findLink(table.getSeatPlayer(2).context.getGroup()).height); // my seat is at the bottom
		// 7000 shows as "7K".
		assertEquals("7K", text(table.getSeatPlayer(3).context.getGroup(), "money"));
		// Ranks rise three, four ... ten, then ace, then two. Within a rank the higher suit comes
		// first, so 15 comes before 2, and 45 before 32, 19 and 6.
		assertEquals("[15, 2, 3, 4, 5, 45, 32, 19, 6, 8, 9, 0, 1]", ids(table.handCards));
		assertTrue(table.tableState.pending.get(15).getGroup().isVisible());
		assertFalse(node("begin_text").isVisible());
		assertEquals(255, node("button_danh").getAlphaInt()); // my turn: I lead, so I may not pass
		assertEquals(150, node("button_boluot").getAlphaInt());
		// Another seat's counter shows its 13 cards.
		assertEquals("13", text(counter(3), "label"));
		for (Object id : table.handCards) { // every card of the hand lifts at a touch, and drops at the next
			touch(table.tableState.pending.get((Integer) id).getGroup());
			assertEquals("[" + id + "]", ids(table.selectedCards));
			touch(table.tableState.pending.get((Integer) id).getGroup());
			assertEquals(0, table.selectedCards.size);
		}
	}

	@Test
	public void playingSkippingAndTurns() throws Exception {
		sitAndDeal();
		Actor three = table.tableState.pending.get(2).getGroup();
		touch(three);
		touch(node("button_danh"));
		// can_fight 0 refuses the move and shows des as a toast.
		push("fight", "{\"seat\": 2, \"cards\": [2], \"can_fight\": 0, \"des\": \"Not a move that beats\"}"); // refused
		assertEquals("Not a move that beats", toast());
		assertEquals(0, table.selectedCards.size); // the card drops back into the hand
		// The lifted card is back at the hand's base line.
		assertEquals(table.baseY, three.getPosition().y, 0f);
		assertEquals(13, table.handCards.size);
		touch(three);
		touch(node("button_danh"));
		assertEquals("game.fight {\"cards\":[2]}", lastSent());
		push("fight", "{\"seat\": 2, \"cards\": [2], \"can_fight\": 1}");
		assertEquals(12, table.handCards.size);
		assertFalse(table.tableState.pending.get(2).getGroup().isVisible());
		// The played card is drawn face up in the first middle slot.
		assertTrue(table.tableInfo.cards[0].getGroup().isVisible()); // the card lies face up in the middle
		assertEquals("[2]", ids(table.lastPattern));

		push("fight_turn", "{\"fight_turn\": 3, \"time_wait\": 20000}");
		// It is seat 3's turn, so my play button is dimmed.
		assertEquals(150, node("button_danh").getAlphaInt());
		// 14 is a two, and seat 3's counter drops to 12.
		push("fight", "{\"seat\": 3, \"cards\": [14], \"can_fight\": 1}");
		assertEquals("12", text(counter(3), "label"));
		assertEquals("[14]", ids(table.lastPattern));
		push("skip", "{\"id\": 0, \"can_skip\": 1}");
		push("fight_turn", "{\"fight_turn\": 2, \"time_wait\": 20000}");
		assertEquals(255, node("button_danh").getAlphaInt());
		// When following a play, both playing and passing are open.
		assertEquals(255, node("button_boluot").getAlphaInt());
		touch(table.tableState.pending.get(15).getGroup());
		touch(node("button_boluot"));
		assertEquals("game.skip {}", lastSent());
		// Passing drops the lifted card.
		assertEquals(0, table.selectedCards.size);

		push("new_round", "{}");
		assertFalse(table.tableInfo.cards[0].getGroup().isVisible());
		// new_round clears both the middle and the last pattern.
		assertEquals(0, table.lastPattern.size);
	}

	@Test
	public void ranksAndPaymentsAtTheEnd() throws Exception {
		sitAndDeal();
		push("update_money", "{\"seat\": 3, \"new_money\": 6000, \"delta_money\": -1000}");
		assertEquals("6K", text(table.getSeatPlayer(3).context.getGroup(), "money"));
		// A player out of cards adds one effect node, and finish_match removes it.
		push("fight_all_card", "{\"seat\": 0, \"rank\": 1}");
		assertEquals(1, table.effectNodes.size);
		push("finish_match", "{\"game_result\": ["
				+ "{\"seat\": 0, \"rank\": 1, \"money_change\": 2000, \"money_change_in_table\": 2000, \"total_money\": 7000, \"card_remains\": [20]},"
				+ "{\"seat\": 2, \"rank\": -1, \"money_change\": -2500, \"money_change_in_table\": -2500, \"total_money\": 500,"
				+ " \"card_remains\": " + HAND + ", \"list_two_card\": [1]},"
				+ "{\"seat\": 3, \"rank\": 2, \"money_change\": 500, \"money_change_in_table\": 500, \"total_money\": 6500, \"card_remains\": [7]}]}");
		assertEquals(0, table.effectNodes.size);
		assertEquals(500, UserCache.userData.money);
		assertEquals("7K", text(table.getSeatPlayer(0).context.getGroup(), "money"));
		SceneNode summary = (SceneNode) table.children.b();
		Actor myRow = ((LoaderContext) ((DataContainer) summary.getGroup()).getProperty(0, LoaderContext.class)).getRoot().findActor("user_2");
		assertTrue(myRow.isVisible());
		// rank -1 reads "Last", and list_two_card holds one two.
		assertEquals("Last, stuck with1twos", ((TextRun) ((TextLayout) myRow.findActor("label_3")).getItem(0, TextRun.class)).text);
	}

	@Test
	public void hostChangesAndAPlayerLeaves() throws Exception {
		sitAndDeal();
		push("update_host", "{\"host_id\": 3}");
		assertEquals(3, table.tableState.hostId);
		assertTrue(hostFlag(3).isVisible());
		assertFalse(hostFlag(0).isVisible());
		push("player_leave", "{\"seat\": 0}");
		assertNull(table.getSeatPlayer(0));
		// This push names its fields player_seat, name and player_money, yet the name still lands
		// in the seat's nick.
		push("new_player", "{\"player_seat\": 1, \"user_id\": \"u1\", \"name\": \"Chi\", \"player_money\": 900}");
		assertEquals("Chi", table.getSeatPlayer(1).view.getString("nick"));
	}

	Actor hostFlag(int seat) {
		Actor panel = table.getSeatPlayer(seat).context.getGroup();
		return ((LoaderContext) ((DataContainer) panel).getProperty(0, LoaderContext.class)).getNodes().get("host_flag");
	}

	@Test
	public void resetBetweenMatches() throws Exception {
		sitAndDeal();
		// The card is lifted before the reset so the test also checks that the reset empties the
		// selection.
		touch(table.tableState.pending.get(2).getGroup());
		Actor other = table.getSeatPlayer(3).context.getGroup();
		// For another seat's panel the value is 1 in a match and 0 after reset_match. My own panel
		// gets 2 at new_match.
		assertEquals(1, table.model.second.a(other).y); // in a match the panels stand at their playing place
		push("reset_match", "{}");
		assertFalse(table.tableState.pending.get(2).getGroup().isVisible());
		assertEquals(0, table.selectedCards.size);
		assertEquals(0, table.model.second.a(other).y);
		push("new_match", "{}");
		assertTrue(node("begin_text").isVisible());
		assertEquals(2, table.model.second.a(table.getSeatPlayer(2).context.getGroup()).y); // I start: my own playing place
	}

	/** The moves the hand allows: the order of ranks, the partner picked for a pair, what cuts a two, and that nothing beats a pair of aces. */
	@Test
	public void whatAMoveAllows() throws Exception {
		Array cards = new Array();
		// 1 is a two, 0 the ace of spades, 13 the ace of hearts, 12 a king and 2 a three. The aces
		// sort 13 before 0. This runs before sitting down, so sorting needs no seat.
		for (int id : new int[] {1, 0, 13, 12, 2}) cards.add(Integer.valueOf(id));
		assertEquals("[2, 12, 13, 0, 1]", ids(table.sortCards(cards))); // three lowest, two highest, the higher suit first

		sitAndDeal();
		push("fight", "{\"seat\": 3, \"cards\": [16, 29], \"can_fight\": 1}"); // a pair of fours
		touch(table.tableState.pending.get(2).getGroup());
		// With a pair on the table, touching the three 2 lifts its partner 15 too.
		assertEquals("[2, 15]", ids(table.selectedCards));
		push("fight", "{\"seat\": 3, \"cards\": [14], \"can_fight\": 1}"); // a two
		// Against a two, the sevens are lifted from the highest suit down.
		assertEquals("[45, 32, 19, 6]", ids(table.playedCards)); // my four sevens cut it
		assertFalse(node("arrow").isVisible());
		// The hand holds a single two, id 1, so there is no pair of twos and the pass arrow shows.
		push("fight", "{\"seat\": 3, \"cards\": [13, 26], \"can_fight\": 1}"); // a pair of aces: only a pair of twos beats it
		assertTrue(node("arrow").isVisible());
	}
}
