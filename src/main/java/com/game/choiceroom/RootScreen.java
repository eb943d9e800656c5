/*
 * Builds the top-level scene and routes a few server notices. create loads xml/root.xml and adds
 * the loading screen, LoginManager, ToastPopup, PurchaseManager and NotifyAllDialog as children.
 * When the loading screen finishes it runs OpenGameRunnable, and login results go through
 * ResultListener. onMessage reacts to four notice names and ignores the rest.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.core.GameApp;
import com.engine.util.ActionMessage;
import com.engine.util.TypeCaster;
import com.game.client.ClientHolder;
import com.b.model.GameConfig;
import com.b.model.RoomInfoRequest;
import com.game.scene.SceneNode;

public class RootScreen extends SceneNode {

	private Runnable openGameRunnable = new OpenGameRunnable(this);
	private ResultCallback resultListener = new ResultListener(this);

	public static RootScreen create() {
		RootScreen root = new RootScreen();
		root.isEnabled();
		return root;
	}

	@Override
	public void onMessage(ActionMessage msg, Object data) {
		RoomInfoRequest infoMessage = (RoomInfoRequest) TypeCaster.cast(RoomInfoRequest.class, data);
		if (infoMessage != null) {
			// first_enter opens a ChangeNickDialog at once, while register_phone defers its dialog
			// to the scheduler through OpenLobbyRunnable.
			if (infoMessage.name.equals("first_enter")) {
				ChangeNickDialog dialog = ChangeNickDialog.create();
				addChild(dialog);
				group.addActor(dialog.getGroup());
				LoaderContext.setState(2);
			} else if (infoMessage.name.equals("register_phone")) {
				GameApp.getStage().getScheduler().post(new OpenLobbyRunnable(this));
			} else if (infoMessage.name.equals("message_title")) {
				GameConfig.adLink = infoMessage.info.getString("link_ad");
			} else if (infoMessage.name.equals("card_telco")) {
				com.badlogic.gdx.utils.a_2 arr = infoMessage.info.getStringArray("list_telco");
				GameConfig.pendingItems.d();
				GameConfig.pendingItems.a(arr);
			}
		}
	}

	@Override
	public boolean isEnabled() {
		super.isEnabled();

		ClientHolder.getInstance();
		setGroup(LoaderContext.load("xml/root.xml", null, null));
		
		LoadingScreen loadingScreen = LoadingScreen.create();
		// Children that draw also have their group added to the root group; LoginManager and
		// PurchaseManager are added only as nodes.
		addChild(loadingScreen);
		group.addActor(loadingScreen.getGroup());
		// When loading finishes, openGameRunnable swaps the loading screen for a login screen.
		loadingScreen.setOnFinish(openGameRunnable);
		
		LoginManager loginManager = LoginManager.getInstance();
		addChild(loginManager);
		loginManager.setCallback(resultListener);
		
		ToastPopup statusNotify = ToastPopup.getInstance();
		addChild(statusNotify);
		group.addActor(statusNotify.getGroup());
		
		PurchaseManager purchaseManager = PurchaseManager.getInstance();
		addChild(purchaseManager);
		
		NotifyAllDialog notifyMessage = NotifyAllDialog.create();
		addChild(notifyMessage);
		group.addActor(notifyMessage.getGroup());
		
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
		// This undoes onAttach: the screen and ClientHolder register with each other on attach and
		// unregister here.
		ClientHolder.getInstance().removeListener(this);
		removeListener(ClientHolder.getInstance());
	}
}
