/*
 * Loads a layout XML file with LoaderContext and checks the built actors: the root's size and
 * string property, a named node's transform, alpha, visibility and layout data, a text, a template
 * built on demand, the link between touch nodes, and a touch reaching a listener. A layout whose
 * number attribute cannot be parsed makes the load throw.
 */
package com.game.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.a.i.widget.TouchActor;
import com.a.i.widget.TouchPhase;
import com.app.cache.TextureCache;
import com.app.scene.DataContainer;
import com.app.scene.DataHolder;
import com.app.scene.SceneActor;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TextRun;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.badlogic.gdx.utils.ca;
import com.widget.layout.LayoutData;
import com.game.bridge.GameHost;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoaderContextTest {
	/**
	 * Absolute path; it also names the texture cache entry checked at the end.
	 */
	static final String LAYOUT = new File("src/test/resources/xml/loader_test.xml").getAbsolutePath();

	@Before
	public void startGame() {
		GameHost.start();
	}

	@Test
	public void layoutLoadsIntoItsTree() {
		final List<String> elements = new ArrayList<String>();
		// Records a value from each element as it starts; the test only checks that "bundle" is
		// among them.
		Actor root = LoaderContext.load(LAYOUT, null, new Lifecycle() {
			public void onStart(ca node) { elements.add(node.a()); }
			public void onEnd(ca node) { }
		});
		// The loader stores its context on the root as property 0 of type LoaderContext; the same
		// lookup finds a template's context below.
		LoaderContext ctx = (LoaderContext) ((DataContainer) root).getProperty(0, LoaderContext.class);
		assertSame(root, ctx.getRoot());
		assertEquals(800f, root.getWidth(), 0f);
		assertEquals("dark", ((DataContainer) root).getStringProperty("skin"));
		assertTrue(elements.contains("bundle"));

		Actor seat = ctx.getNodes().get("seat");
		assertSame(seat, root.findActor("seat"));
		assertEquals(10f, seat.getPosition().x, 0f);
		assertEquals(100f, seat.getWidth(), 0f);
		assertEquals(50f, seat.getHeight(), 0f);
		assertEquals(2f, seat.getScaleX(), 0f);
		assertEquals(30f, seat.getRotation(), 0f);
		assertEquals(128, seat.getAlphaInt());
		assertEquals(0.25f, seat.getOrigin().x, 0f);
		assertFalse(seat.isVisible());
		LayoutData layout = ((TouchActor) seat).getLayoutData();
		assertEquals(5f, layout.getMargin().marginLeft, 0f);
		assertEquals(3f, ((DataHolder) layout).getData().left, 0f);
		assertEquals(0f, ((DataHolder) layout).getData().top, 0f); // padding_top="abc" is not a number: left out
		assertEquals("Hello", ((TextRun) ((TextLayout) ctx.getNodes().get("title")).getItem(0, TextRun.class)).text);
		assertEquals(6f, ctx.getNodes().get("icon").getWidth(), 0f); // sized by its atlas frame

		// a template is kept, not built; built from, its touch node leads to the layout's
		assertNull(root.findActor("card"));
		// A template is built only here, with the layout's context as parent, which is what links
		// the card's touch node under the seat's.
		Actor card = LoaderContext.load(ctx.getTemplates().get("card"), ctx, null);
		LoaderContext cardCtx = (LoaderContext) ((DataContainer) card).getProperty(0, LoaderContext.class);
		TreeNode seatTouch = ctx.getTree().get("seat_touch");
		assertSame(seatTouch, cardCtx.getTree().get("card_touch").getParent());

		// a touch on the seat runs its touchbegan action and reaches the listener of its touch node
		final List<TouchPhase> heard = new ArrayList<TouchPhase>();
		// The listener is set after loading and still hears the touch.
		seatTouch.setListener(new TextListener() {
			public void onEvent(Object source, TouchPhase flag) { heard.add(flag); }
		});
		((SceneActor) seat).notifyListeners(null, TouchPhase.BEGAN);
		// One BEGAN notification gives exactly one event.
		assertEquals(1, heard.size());
		assertTrue(TextureCache.getInstance().contains(LAYOUT + "_0"));
	}

	@Test(expected = NumberFormatException.class)
	public void malformedNumberFails() throws Exception {
		File f = File.createTempFile("layout", ".xml");
		f.deleteOnExit();
		// Unlike padding_top, a scale value that is not a number is not skipped but fails the
		// load.
		Files.write(f.toPath(), "<node scale=\"big\"/>".getBytes("UTF-8"));
		// No parent context and no lifecycle are needed for the load to reach the parse.
		LoaderContext.load(f.getAbsolutePath(), null, null);
	}
}
