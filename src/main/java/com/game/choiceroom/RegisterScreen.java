/*
 * Loads and runs the registration screen: create loads xml/register.xml and hooks the register,
 * cancel and privacy buttons to their listeners. Once attached, the screen listens to ClientHolder
 * and ClientHolder listens to it; dispose undoes both and frees the group. setConnecting shows or
 * hides the connecting animation, which RegisterClickListener turns on and failing replies turn
 * off.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.engine.util.ActionMessage;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.game.client.ClientHolder;
import com.b.model.GuestLoginRequest;
import com.b.model.RoomInfoRequest;
import com.game.scene.SceneNode;
import com.game.net.RegisterSuccessEvent;
import com.game.net.EventTracker;

public class RegisterScreen extends SceneNode {
	private TextListener privacyListener = new PrivacyClickListener(this);
	private TextListener registerListener = new RegisterClickListener(this);
	private TextListener cancelListener = new CancelClickListener(this);
	
	public static RegisterScreen create() {
		RegisterScreen register = new RegisterScreen();
		register.isEnabled();
		return register;
	}
	
	@Override
	public void onMessage(ActionMessage msg, Object data) {
		RoomInfoRequest infoMessage = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, data);
		if (infoMessage != null) {
			// A failed register hides the connecting animation and toasts the server's reason; a
			// success only records a RegisterSuccessEvent and leaves the animation as it is.
			if (infoMessage.name.equals("register")) {
				if (infoMessage.info.getBool("is_success")) {
					EventTracker.trackEvent(new RegisterSuccessEvent());
				} else {
					setConnecting(false);
					ToastPopup.getInstance().showText(infoMessage.info.getString("reason"), 2.0f);
				}
			}
		}
		
		GuestLoginRequest loginMessage = (GuestLoginRequest) TypeCaster.cast(GuestLoginRequest.class, data);
		if (loginMessage != null) {
			// Any login status other than "connected" hides the animation; both casts are tried on
			// the same data, so each branch runs only for its own message type.
			if (loginMessage.deviceId.compareTo("connected") != 0) {
				setConnecting(false);
			}
		}
	}
	
	public void setConnecting(boolean connecting) {
		DataContainer groupData = (DataContainer) TypeCaster.cast(DataContainer.class, group);
		LoaderContext context = (LoaderContext) groupData.getProperty(0, LoaderContext.class);
		Actor connectingAnim = (Actor) context.getActors().get("connecting");
		connectingAnim.setVisible(connecting);
	}

	@Override
	public boolean isEnabled() {
		super.isEnabled();
		
		// The group must be set first, because the button lookups below read the loader context
		// stored on it.
		setGroup(LoaderContext.load("xml/register.xml", null, null));
		
		DataContainer groupData = (DataContainer) TypeCaster.cast(DataContainer.class, group);
		LoaderContext context = (LoaderContext) groupData.getProperty(0, LoaderContext.class);
		TreeNode registerButton = (TreeNode) context.getButtons().get("register");
		registerButton.setListener(registerListener);
		TreeNode cancelButton = (TreeNode) context.getButtons().get("cancel");
		cancelButton.setListener(cancelListener);
		TreeNode privacyButton = (TreeNode) context.getButtons().get("privacy");
		privacyButton.setListener(privacyListener);
		return true;
	}

	@Override
	public void onAttach() {
		super.onAttach();
		ClientHolder.getInstance().addListener(this);
		addListener(ClientHolder.getInstance());
	}
	
	@Override
	public void dispose() {
		super.dispose();
		ClientHolder.getInstance().removeListener(this);
		// Listeners are dropped before the group is released, and group is then nulled, so
		// setConnecting must not be called after dispose.
		removeListener(ClientHolder.getInstance());
		SceneManager.release(group);
		group.remove();
		group = null;
	}

}
