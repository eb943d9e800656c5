/*
 * Result summary screen: it loads its layout, fills in one row per player, and closes on exit or
 * when a new or reset match begins. create calls isEnabled, which builds the scene, stores it as
 * root and wires the exit button, so showPlayer needs that call first. onAttach registers the
 * screen with ClientHolder for messages, and dispose unregisters it and frees root.
 */
package com.seldarel.table;

import com.badlogic.gdx.graphics.Color;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.client.ClientHolder;
import com.b.model.RoomInfoRequest;
import com.game.screens.nodes.NodeView;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;

public class SeldarelScreen extends NodeView {
	public static SeldarelScreen create() {
		SeldarelScreen screen = new SeldarelScreen();
		// Called for its side effect of loading the layout; its return value is ignored.
		screen.isEnabled();
		return screen;
	}
	
	private TextListener exitListener = new ExitListener(this);
	/** the summary's layout root */
	Actor root;
	/** the table's result (ResultPopup.addRow): a row per player */
	void addRow(int seat, String name, String rank, long money, String note, boolean amPlayer) { showPlayer(seat, name, rank, money, note, amPlayer); }
	/** removeListener under the name dispose calls it by */
	void onDetach(com.engine.event.MessageFilter client) { removeListener(client); }
	
	/**
	 * seat is 0-based: seat 0 fills the node user_1. Each label is given its text and, for the
	 * local player, yellow.
	 */
	void showPlayer(int seat, String name, String rank, long money, String note, boolean amPlayer) {
		LoaderContext loc = ((LoaderContext) ((DataContainer) root).getProperty(0, LoaderContext.class));
		Actor user = (Actor) loc.getRootGroup().findNode("user_" + (seat + 1));
		user.setVisible(true);
		int nameLen = name.length();
		Actor label1 = user.findActor("label_1");
		// Names over 10 characters are cut to 10 and end with ".."; a 12-character name shows its
		// first 10 characters plus "..".
		if (nameLen > 10) {
			String str = name.substring(0, 10);
			((TextLayout) label1).setText(0, (new StringBuilder(String.valueOf(str))).append("..").toString());
			((TextLayout) label1).updateLayout(true);
		} else {
			((TextLayout) label1).setText(0, name);
			((TextLayout) label1).updateLayout(true);
		}
		if (amPlayer) {
			((TextLayout) label1).setColor(Color.YELLOW);
		}
		((TextLayout) label1).updateLayout(true);
		Actor label2 = user.findActor("label_2");
		((TextLayout) label2).setText(0, rank);
		if (amPlayer) {
			((TextLayout) label2).setColor(Color.YELLOW);
		}
		((TextLayout) label2).updateLayout(true);
		Actor label3 = user.findActor("label_3");
		((TextLayout) label3).setText(0, "" + money);
		if (amPlayer) {
			((TextLayout) label3).setColor(Color.YELLOW);
		}
		((TextLayout) label3).updateLayout(true);
		int noteLen = note.length();
		Actor label4 = user.findActor("label_4");
		// Notes over 33 characters are split once at character 33; a 40-character note shows 33
		// characters, a line break, then the last 7. Longer remainders are not split again.
		if (noteLen > 33) {
			String firstLine = note.substring(0, 33);
			String secondLine = note.substring(33, noteLen);
			((TextLayout) label4).setText(0, (new StringBuilder(String.valueOf(firstLine))).append("\n").append(secondLine).toString());
			((TextLayout) label4).updateLayout(true);
		} else {
			((TextLayout) label4).setText(0, note);
			((TextLayout) label4).updateLayout(true);
		}
		if (amPlayer) {
			((TextLayout) label4).setColor(Color.YELLOW);
		}
		((TextLayout) label4).updateLayout(true);
	}
	
	@Override
	public void onMessage(ActionMessage message, Object source) {
		final RoomInfoRequest request = TypeCaster.<RoomInfoRequest>cast(RoomInfoRequest.class, source);
		if (request != null) {
			// compareTo returning 0 means the request name equals new_match or reset_match
			// exactly; other requests and non-request sources are ignored.
			if (request.name.compareTo("new_match") == 0 || request.name.compareTo("reset_match") == 0) {
				removeFromParent(true);
			}
		}
	}
	
	@Override
	public boolean isEnabled() {
		super.isEnabled();
		// Builds the summary layout from XML and makes it both the view's group and root.
		Actor scene = LoaderContext.loadXml("xml/game/seldarel/seldarel_sumary.xml", null, null);
		this.setGroup(scene);
		this.root = scene;
		LoaderContext loc = ((LoaderContext) (TypeCaster.<DataContainer>cast(DataContainer.class, scene)).getProperty(0, LoaderContext.class));
		// The exit node is found by name in the loader's tree, and the shared exitListener closes
		// the screen on release.
		TreeNode exit = (TreeNode) loc.getTree().get("exit");
		exit.setListener(exitListener);
		return true;
	}
	
	@Override
	public void onAttach() {
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		// Passes the client to onData once, right after registering for its messages.
		onData(ClientHolder.getInstance());
	}
	
	@Override
	public void dispose() {
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		onDetach(ClientHolder.getInstance());
		// root is removed from the scene manager before it is disposed and cleared, so showPlayer
		// must not be called after dispose.
		SceneManager.removeScene(root);
		root.dispose();
		root = null;
	}
	
}
