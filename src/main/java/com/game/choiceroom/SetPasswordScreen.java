/*
 * Manages the room password box: isEnabled loads xml/set_table_password.xml and wires the exit and
 * ok buttons, showPasswordBox opens the box with a fade, and onMessage applies the server's
 * set_room_pass reply. The pending flag is shared with SetPasswordOkListener: a request sets it
 * and the reply clears it, so only one request is in flight. password holds the last value the
 * server confirmed and is used to prefill the box and to decide whether there is anything to
 * clear.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.ShowAction;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.client.ClientHolder;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;
import com.game.screens.nodes.NodeView;

public class SetPasswordScreen extends NodeView {
	/**
	 * True from the moment a set_room_pass request is sent until its reply arrives.
	 */
	public boolean pending;
	/**
	 * Starts empty, so submitPassword does nothing until a password has been confirmed.
	 */
	public String password = new String("");
	private TextListener exitListener = new SetPasswordExitListener(this);
	private TextListener okListener = new SetPasswordOkListener(this);

	public static SetPasswordScreen create() {
		SetPasswordScreen view = new SetPasswordScreen();
		view.isEnabled();
		return view;
	}

	@Override
	public void onMessage(ActionMessage msg, Object data) {
		RoomInfoRequest infoMessage = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class,
				data);
		if (infoMessage != null) {
			if (infoMessage.name.compareTo("set_room_pass") == 0) {
				// pending is cleared on every reply, whether it succeeded or not.
				pending = false;
				String result = infoMessage.info.getString("pass");
				// An empty pass in the reply is stored and REMOVE is toasted without checking
				// is_success, and the box's visibility is left as it is.
				if (result.length() <= 0) {
					password = result;
					ToastPopup.getInstance().showText(
							AssetLoader.loadPlistFile("strings/setpass.plist").getString(
									"REMOVE"), 2.0f);
				} else if (infoMessage.info.getBool("is_success")) {
					// A non-empty pass is stored only on success, which also hides the box; on
					// failure the old password is kept and WRONG is toasted.
					password = result;
					ToastPopup.getInstance().showText(
							AssetLoader.loadPlistFile("strings/setpass.plist").getString(
									"SUCCESS"), 2.0f);
					group.setVisible(false);
				} else {
					ToastPopup.getInstance().showText(
							AssetLoader.loadPlistFile("strings/setpass.plist").getString(
									"WRONG"), 2.0f);
				}
			}
		}
	}

	@Override
	public boolean isEnabled() {
		super.isEnabled();

		addChild(LoaderContext.load(
				"xml/set_table_password.xml", null, null));

		DataContainer groupData = (DataContainer) TypeCaster.cast(DataContainer.class,
				group);
		LoaderContext context = (LoaderContext) groupData
				.getProperty(0, LoaderContext.class);
		TreeNode exitButton = (TreeNode) context.getButtons().get("exit");
		exitButton.setListener(exitListener);

		TreeNode okButton = (TreeNode) context.getButtons().get("ok");
		okButton.setListener(okListener);

		// Reset here so a fresh screen accepts the first OK tap.
		pending = false;
		return true;
	}

	@Override
	public void onAttach() {
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		addChild(ClientHolder.getInstance());
	}

	@Override
	public void dispose() {
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		removeChild(ClientHolder.getInstance());
		SceneManager.release(group);
		group.remove();
		group = null;
	}
	
	public void submitPassword() {
		// nothing to clear, or a request is still pending
		if (password.length() <= 0 || pending) {
			return;
		}

		// Sends an empty pass, which the reply handler treats as a removal and stores as the new
		// password.
		this.pending = true;
		RoomInfoRequest sendMessage = new RoomInfoRequest();
		sendMessage.name = "game.set_room_pass";
		sendMessage.info.put("pass", "");
		sendMessage.isReady = true;
		onData(sendMessage);
	}
	
	public void showPasswordBox() {
		group.setVisible(true);
		DataContainer groupData = (DataContainer) TypeCaster.cast(DataContainer.class, group);
		LoaderContext context = (LoaderContext) groupData
				.getProperty(0, LoaderContext.class);
		DataActor editBox = (DataActor) TypeCaster.cast(DataActor.class, context
				.getActors().get("box"));
		editBox.setText(password);
		editBox.setVisible(true);
		// Stopping running actions and zeroing alpha makes each call restart the fade from
		// invisible: a 0.1 s delay, then a 0.25 s fade in.
		group.stopAllActions();
		group.setColorAlpha(0);
		
		group.addAction(SequenceAction.sequence(new Callback[]{DelayAction
				.delay(0.1f), FadeInAction.fadeIn(0.25f)}));
		// The edit box is hidden and shown again after 0.25 s, while the group fades in between
		// 0.1 s and 0.35 s.
		editBox.setVisible(false);
		editBox.addAction(SequenceAction.sequence(new Callback[]{DelayAction.delay(0.25f), ShowAction.show()}));
	}
}
