package com.game.view.layout.placer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.ui.Actor;
import com.badlogic.gdx.utils.a_2;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.client.ClientHolder;
import com.game.client.GameClient;
import com.game.screens.choiceroom.table.TableListener;
import com.game.screens.choiceroom.table.TablePanel;
import com.game.ui.board.data.Size;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The common table layer: seats placed from a table's layout, and the seat, host, round and leave pushes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TableLayerTest {
	/**
	 * Resolved against the working directory, so the tests must run from the project root.
	 */
	static final String LAYOUT = new File("src/test/resources/xml/table_test.xml").getAbsolutePath();

	/** A table as the tables build one: its layout read with the table as the loader's lifecycle. */
	static class Table extends LayoutPlacer {
		@Override
		public boolean isEnabled() {
			// Each call reads the layout anew and hands its group to the placer.
			super.isEnabled();
			setGroup(LoaderContext.load(LAYOUT, null, this));
			return true;
		}

		/** the seat mapping with the given seat at the bottom (list 0), as the tables turn it */
		void turnTo(int mySeat) {
			a_2<Size> seats = new a_2<Size>();
			// The seat that lands in list i is (mySeat + i) % 4: for mySeat 2 the lists 0 to 3
			// hold seats 2, 3, 0, 1.
			for (int i = 0; i < 4; i++) seats.a(new Size((mySeat + i) % 4, i));
			applyLayout(seats);
		}
	}

	@Before
	public void startGame() {
		GameHost.start();
	}

	static void assertAt(Actor actor, float x, float y) {
		assertEquals(x, actor.getPosition().x, 0.01f);
		assertEquals(y, actor.getPosition().y, 0.01f);
	}

	@Test
	public void seatsArePlacedRelativeToMySeat() {
		Table table = new Table();
		// The layout must be loaded before a seat mapping can be applied to its group.
		table.isEnabled();
		table.turnTo(0);
		Actor second = Actor.create(), third = Actor.create();
		table.placeItem(second, 2, 0, true);
		table.placeItem(third, 3, 0, true);
		assertAt(second, 400, 420);
		assertAt(third, 60, 240);

		// I sit at seat 2: the table turns so that my seat is at the bottom and the others follow round
		table.turnTo(2);
		// Positions are read only after frames have run, so the move to the new places has time to
		// finish.
		GameHost.runFrames(2000);
		assertAt(second, 400, 60);
		assertAt(third, 740, 240);
		// After turning to seat 2, seat 2 is in list 0: (2 + 0) % 4 = 2.
		assertEquals(0, table.findLink(second).height);

		// the slots of one seat fill in order and close up when one is taken away
		Actor card1 = Actor.create(), card2 = Actor.create();
		table.placeItem(card1, 2, 5, true);
		table.placeItem(card2, 2, 5, true);
		// Slots of one seat step 20 apart from 300, so the second card sits at 320 and moves to
		// 300 once the first is gone.
		assertAt(card2, 320, 100);
		table.removeItem(card1);
		GameHost.runFrames(2000);
		assertAt(card2, 300, 100);
		assertNull(table.findSlot(card1));
	}

	/** The lobby's side of a table: what the table panel tells it. */
	static class Listener implements TableListener {
		final List<String> heard = new ArrayList<String>();
		public void showHostControls(boolean betOpen) { heard.add("host " + betOpen); }
		public void showPlayerControls(boolean betOpen) { heard.add("player " + betOpen); }
		public void onBetStart() { heard.add("bet"); }
		public void onNewMatch(boolean isHost) { heard.add("match " + isHost); }
		public void onSeated(boolean betOpen) { heard.add("seated " + betOpen); }
		public void onLeftSeat(boolean betOpen) { heard.add("left " + betOpen); }
		public void onPlayerLeft(boolean betOpen) { heard.add("other left " + betOpen); }
	}

	static void push(String route, String body) throws Exception {
		((GameClient) ClientHolder.getInstance()).handlePush(route, new JSONObject("{\"body\": " + body + "}"));
		// Lets the panel's callbacks to the listener run before the next push.
		GameHost.runFrames(100);
	}

	@Test
	public void aPlayerTakesAndLeavesASeat() throws Exception {
		TablePanel panel = TablePanel.create();
		Listener lobby = new Listener();
		panel.setListener(lobby);
		com.game.scene.SceneNode lobbyPanel = new com.game.scene.SceneNode();
		lobbyPanel.addChild(panel);

		// A refused seat (can_seat 0) tells the lobby nothing.
		push("player_seat", "{\"can_seat\": 0}");
		push("player_seat", "{\"can_seat\": 1, \"seat\": 2, \"host_id\": 0}");
		push("update_host", "{\"host_id\": 2}");
		push("start_bet_money", "{}");
		push("player_leave", "{\"seat\": 1}");
		push("new_match", "{}");
		push("player_leave", "{\"seat\": 2}");
		push("update_master", "{\"host_id\": 0}");
		// The list holds the callbacks in the order they came, so reordering the pushes changes
		// the expected string.
		assertEquals("[seated false, player false, host false, bet, other left true, match true, left false]",
				lobby.heard.toString());
		lobbyPanel.removeChild(panel, true); // the table closes: it stops hearing the client
	}
}
