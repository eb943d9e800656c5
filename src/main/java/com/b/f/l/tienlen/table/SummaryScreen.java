/*
 * Builds the round summary overlay from a layout file and fills one row per player. create calls
 * isEnabled, which loads the layout, sets it as the group and attaches the exit listener to the
 * "exit" tree node. onAttach registers the screen with the shared client holder, and onMessage
 * removes the screen when a new_match message arrives. dispose undoes the registration and
 * releases the group.
 */
package com.b.f.l.tienlen.table;

import com.badlogic.gdx.graphics.Color;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.b.model.RoomInfoRequest;
import com.game.client.ClientHolder;
import com.game.client.ClientBase;
import com.game.screens.nodes.NodeView;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextLayout;
import com.app.scene.TextListener;
import com.app.scene.TextRun;
import com.app.scene.TreeNode;

public class SummaryScreen extends NodeView {
	public static SummaryScreen newInstance() {
		return create();
	}

	void onClientAttach(ClientBase client) {
		addListener(client);
	}

	void onDetach(ClientBase client) {
		removeListener(client);
	}

	/**
	 * Field initialisers run in the constructor, so this listener already exists when create calls
	 * isEnabled to attach it.
	 */
	private TextListener exitListener = new SummaryExitListener(this);
	public static SummaryScreen create(){
		SummaryScreen summary = new SummaryScreen();
		summary.isEnabled();
		return summary;
	}

	/**
	 * Rows are named user_1, user_2 and so on, so index 0 fills user_1. The row is made visible
	 * and its three labels get the name, the money text and the result text.
	 */
	public void showPlayerResult(int index, String str,
			String str2, String str3, boolean isMySeat) {

		Actor sum = (Actor) ((LoaderContext) ((DataContainer) TypeCaster.cast(
				DataContainer.class, group))
				.getProperty(0, LoaderContext.class)).getRoot().findActor("user_" + (index+1));
		sum.setVisible(true);

		
		int charater = str.length();
		TextLayout label1 = (TextLayout) TypeCaster.cast(
				TextLayout.class,
				sum.findActor("label_1"));
		// Names longer than 9 characters keep their first 9 characters followed by "..". An
		// 11-character name therefore shows 9 characters and "..".
		if (charater > 9) {
			String t = str.substring(0, 9);
			label1.setText(0, t
					+ "..");
			
		} else
			label1.setText(0, str);
		
		// Only the local player's row turns yellow. label_1 and label_2 are re-laid out only in
		// that case.
		if (isMySeat) {
			((TextRun) label1.getItem(0,
					TextRun.class)).color
					.set(Color.YELLOW);
			label1.updateLayout(true);
		}
		TextLayout label2 = (TextLayout) TypeCaster.cast(
				TextLayout.class,
				sum.findActor("label_2"));
		label2.setText(0, str2);

		if (isMySeat) {
			((TextRun) label2.getItem(0,
					TextRun.class)).color
					.set(Color.YELLOW);

			label2.updateLayout(true);
		}
		TextLayout label3 = (TextLayout) TypeCaster.cast(
				TextLayout.class,
				sum.findActor("label_3"));
		
		charater = str3.length();
		// Result text longer than 28 characters is split after the 28th onto a second line, e.g.
		// 40 characters become 28 and 12.
		if (charater > 28) {
			String t = str3.substring(0, 28);
			String t2 = str3.substring(28);
			label3.setText(0, t + "\n" + t2);
			label3.updateLayout(true);
			
		} else {
			label3.setText(0, str3);
			label3.updateLayout(true);
		}
		if (isMySeat) {
			((TextRun) label3.getItem(0,
					TextRun.class)).color
					.set(Color.YELLOW);

			label3.updateLayout(true);
		}
		
	}
	@Override
	public void onMessage(ActionMessage action, Object data) {
		RoomInfoRequest message = (RoomInfoRequest) TypeCaster.cast(
				RoomInfoRequest.class, data);
		// Any other message name, or data that does not cast to RoomInfoRequest, is ignored.
		if ((message != null)
				&& (message.name.compareTo("new_match") == 0)) {
			removeFromParent(true);
		}
	}
	@Override
	public boolean isEnabled() {
		super.isEnabled();
		// The layout must contain a tree node named exit. The method always returns true.
		Actor loader = LoaderContext.load(
				"xml/game/tienlen/tienlen_sumary.xml", null, null);
		setGroup(loader);
		
		// Listen for touch event
		((TreeNode) ((LoaderContext) ((DataContainer) TypeCaster.cast(
				DataContainer.class, group))
				.getProperty(0, LoaderContext.class)).getTree().get("exit"))
				.setListener(exitListener);
		
		return true;
	}
	@Override
	public void onAttach() {
		super.onAttach();
		
		ClientHolder.getInstance().addListener(this);

		onClientAttach(ClientHolder.getInstance());
	}
	@Override
	public void dispose() {
		super.dispose();
		
		// Undoes both registrations made in onAttach, then releases and detaches the group and
		// sets it to null. showPlayerResult must not run after this.
		ClientHolder.getInstance().removeListener(
				this);
		onDetach(ClientHolder.getInstance());

		// Clear view
		SceneManager.release(group);
		group.remove();
		group = null;
	}
	
}
