/*
 * Builds the settings panel from xml/setting.xml with an exit button and three toggles for
 * vibration, sound and notifications. Each toggle pairs a button with a DualPanelScreen checkbox
 * that starts from the currently stored setting. The button's listener flips that setting and
 * updates the checkbox.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.app.scene.TreeNode;
import com.app.ui.Actor;
import com.engine.util.SceneManager;
import com.engine.util.TypeCaster;
import com.b.model.NotificationSettings;
import com.game.scene.SceneNode;

public class SettingsScreen extends SceneNode {
	private TextListener exitListener = new SettingsExitListener(this);

	public static SettingsScreen create() {
		SettingsScreen screen = new SettingsScreen();
		screen.isEnabled();
		return screen;
	}

	@Override
	public boolean isEnabled() {
		super.isEnabled();

		addChild(LoaderContext.load("xml/setting.xml", null,
				null));

		DataContainer groupData = (DataContainer) TypeCaster.cast(DataContainer.class,
				group);
		LoaderContext context = (LoaderContext) groupData
				.getProperty(0, LoaderContext.class);
		TreeNode exitButton = (TreeNode) context.getButtons().get("exit");
		exitButton.setListener(exitListener);

		// Each checkbox is added as a child and set up before its button's listener is made, and
		// the listener keeps a reference to it for later updates.
		DualPanelScreen vibrateCheckbox = DualPanelScreen.create();
		vibrateCheckbox.setActor((Actor) context.getActors().get("vibrate_checkbox"));
		addChild(vibrateCheckbox);
		vibrateCheckbox.setShowFirst(NotificationSettings.getInstance().isVibrate());

		TreeNode vibrateButton = (TreeNode) context.getButtons().get(
				"vibrate");
		vibrateButton.setListener(new VibrateToggleListener(this, vibrateCheckbox));

		DualPanelScreen musicCheckbox = DualPanelScreen.create();
		musicCheckbox.setActor((Actor) context.getActors().get("media_checkbox"));
		addChild(musicCheckbox);
		// The sound state comes from SoundPlayer, while vibration and notifications come from
		// NotificationSettings.
		musicCheckbox.setShowFirst(com.app.audio.SoundPlayer.isEnabled());

		TreeNode mediaButton = (TreeNode) context.getButtons().get("media");
		mediaButton.setListener(new MediaToggleListener(this, musicCheckbox));

		DualPanelScreen notifyCheckbox = DualPanelScreen.create();
		notifyCheckbox.setActor((Actor) context.getActors().get("notification_checkbox"));
		addChild(notifyCheckbox);
		notifyCheckbox.setShowFirst(NotificationSettings.getInstance().isNotification());

		TreeNode notificationButton = (TreeNode) context.getButtons().get("notification");
		notificationButton.setListener(new NotificationToggleListener(this, notifyCheckbox));

		return true;
	}

	@Override
	public void onAttach() {
		super.onAttach();
	}

	@Override
	public void dispose() {
		super.dispose();
		// The group is released, detached and then nulled, so nothing may touch it after dispose.
		SceneManager.release(group);
		group.remove();
		group = null;
	}
}
