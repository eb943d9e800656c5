/*
 * Checks how a four-seat TableScene puts the server's player lists onto seat panels and moves them
 * as the seat mapping turns. The test Table builds everything in isEnabled: for every seat a
 * hidden player view bound to a PlayerPanel, and a seat marker placed in slot 3 of that seat.
 * turnTo then changes which seat sits at which place. Each test calls isEnabled before anything
 * else, because the panels and markers exist only after it, and runs frames before reading
 * positions.
 */
package com.game.view.layout.placer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.scene.AsyncImage;
import com.app.scene.DataContainer;
import com.app.ui.Actor;
import com.b.model.DataArray;
import com.b.model.DataObject;
import com.badlogic.gdx.utils.a_2;
import com.game.actions.LoaderContext;
import com.game.bridge.GameHost;
import com.game.screens.choiceroom.table.PlayerPanel;
import com.game.screens.data.UserCache;
import com.game.ui.board.data.ContextHolder;
import com.game.ui.board.data.Size;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A table's players: the server's list shown at their seats, my own join turning the table, a player leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TableSceneTest {
	/**
	 * The path is relative, so it resolves against the working directory and the tests expect to
	 * run from the module root.
	 */
	static final String LAYOUT = new File("src/test/resources/xml/table_scene_test.xml").getAbsolutePath();

	/** A four-seat table as the tables build one: players and seat markers from its layout's templates. */
	static class Table extends TableScene {
		@Override
		public boolean isEnabled() {
			super.isEnabled();
			// The layout loads with this table as the loader's lifecycle, and setGroup must come
			// before the code below, which reads group.
			setGroup(LoaderContext.load(LAYOUT, null, this));
			// The loader context is stored as property 0 of the loaded group, and its templates
			// supply the player and seat layouts.
			LoaderContext ctx = (LoaderContext) ((DataContainer) group).getProperty(0, LoaderContext.class);
			// Turning to 0 before any placeItem makes list place i hold seat i.
			turnTo(0);
			for (int i = 0; i < 4; i++) {
				// Each seat gets its own view from the shared "player" template, with the table's
				// context as parent and no lifecycle.
				Actor view = LoaderContext.load(ctx.getTemplates().get("player"), ctx, null);
				LoaderContext viewCtx = (LoaderContext) ((DataContainer) view).getProperty(0, LoaderContext.class);
				AsyncImage avatar = AsyncImage.create(); avatar.image = new com.badlogic.gdx.graphics.g2d.TextureRegion(new com.badlogic.gdx.graphics.Texture(8, 8)); // stands for the layout image node
				// The avatar goes into this view's own node map under "avatar" before the view is
				// bound to a panel.
				viewCtx.getNodes().put("avatar", avatar);
				group.addActor(view);
				PlayerPanel panel = PlayerPanel.create();
				addChild(panel);
				panel.setGroup(view);
				// The view starts hidden, so an empty seat shows no panel until a player list
				// fills it.
				view.setVisible(false);
				updateSeatFrame(new ContextHolder(panel));
				// Seat markers come from the "seat" template, are added to the group and placed in
				// slot 3 of seat i.
				Actor seat = LoaderContext.load(ctx.getTemplates().get("seat"), ctx, null);
				group.addActor(seat);
				placeItem(seat, i, 3, true);
				addActor(seat);
			}
			return true;
		}

		/**
		 * List place i holds seat (mySeat + i) % 4, so mySeat sits at place 0, the bottom. With
		 * mySeat 2 the places hold seats 2, 3, 0 and 1.
		 */
		void turnTo(int mySeat) {
			a_2<Size> seats = new a_2<Size>();
			for (int i = 0; i < 4; i++) seats.a(new Size((mySeat + i) % 4, i));
			applyLayout(seats);
		}
	}

	@Before
	public void startGame() {
		GameHost.start();
		// UserCache is set up here because the join step writes UserCache.userData.userId.
		UserCache.init();
	}

	/**
	 * One server player entry: user_id, seat, a nick built from the id, and 1000 money.
	 */
	static DataObject player(String id, int seat) {
		DataObject p = new DataObject();
		p.put("user_id", id);
		p.put("seat", seat);
		p.put("nick", "nick" + id);
		p.putLong("money", 1000);
		return p;
	}

	/** the server's list of players: a and b at the seats given */
	static void seat(Table table, int seatOfA, int seatOfB) {
		// Each call hands over a whole list, so a later call replaces the seating instead of
		// adding to it, which the swap and leave steps rely on.
		DataArray list = new DataArray();
		list.addObject(player("a", seatOfA));
		list.addObject(player("b", seatOfB));
		table.updatePlayers(list);
	}

	@Test
	public void playersJoinAndLeaveSeats() {
		Table table = new Table();
		table.isEnabled();
		// With turnTo(0), seat 1 is at list place 1, which the asserts find at x 740. Seat 0 has
		// no player and gives null.
		seat(table, 1, 3);
		GameHost.runFrames(2000);
		ContextHolder a = table.getSeatPlayer(1);
		assertEquals("a", a.view.getString("user_id"));
		assertTrue(a.context.getGroup().isVisible());
		assertEquals(740f, a.context.getGroup().getPosition().x, 0.01f);
		assertNull(table.getSeatPlayer(0));

		// I join at seat 2: my panel shows at the bottom, the table turns round me
		UserCache.userData.userId = "me";
		DataObject join = new DataObject();
		join.put("host_id", 1); join.put("can_seat", 1); join.put("seat", 2); join.putLong("total_money", 500);
		// The room info makes seat 2 my seat and 1 the host, and my seat's entry reads money 500
		// from total_money.
		table.applyRoomInfo(join);
		// Turning to 2 puts seat 2 at place 0, at (400, 60), and seat 1 at place 3, at x 60.
		table.turnTo(2);
		GameHost.runFrames(2000);
		assertEquals(2, table.tableState.mySeat);
		assertEquals(1, table.tableState.hostId);
		ContextHolder me = table.getSeatPlayer(2);
		assertEquals(500L, me.view.getLong("money"));
		assertEquals(400f, me.context.getGroup().getPosition().x, 0.01f);
		assertEquals(60f, me.context.getGroup().getPosition().y, 0.01f);
		assertEquals(60f, a.context.getGroup().getPosition().x, 0.01f); // seat 1 now on my left

		// b leaves
		DataObject leave = new DataObject(); leave.put("seat", 3);
		// Removing by seat frees seat 3 alone, and a keeps seat 1.
		table.removePlayer(leave);
		GameHost.runFrames(2000);
		assertNull(table.getSeatPlayer(3));
		assertEquals("a", table.getSeatPlayer(1).view.getString("user_id"));
		// the server's list without a: a's seat is freed
		DataArray left = new DataArray();
		left.addObject(me.view);
		// The list holds only my entry, so a's seat 1 is freed and a's panel is hidden again.
		table.updatePlayers(left);
		assertNull(table.getSeatPlayer(1));
		assertFalse(a.context.getGroup().isVisible());
	}

	@Test
	public void playersSwappingSeatsStaySeated() {
		Table table = new Table();
		table.isEnabled();
		seat(table, 1, 3);
		// The second list swaps a's and b's seats, and each ends up at its new seat.
		seat(table, 3, 1);
		GameHost.runFrames(2000);
		assertEquals("b", table.getSeatPlayer(1).view.getString("user_id"));
		assertEquals("a", table.getSeatPlayer(3).view.getString("user_id"));
	}
}
