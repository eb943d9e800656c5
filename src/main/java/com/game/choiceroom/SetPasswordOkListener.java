/*
 * Checks the room password typed into the box when a touch ends and, if it is long enough, sends a
 * game.set_room_pass request through the screen.
 */
package com.game.choiceroom;

import com.game.actions.LoaderContext;
import com.app.scene.DataActor;
import com.app.scene.DataContainer;
import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;
import com.engine.util.TypeCaster;
import com.b.model.AssetLoader;
import com.b.model.RoomInfoRequest;

class SetPasswordOkListener implements TextListener {
	final SetPasswordScreen screen;

	SetPasswordOkListener(SetPasswordScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		// Touches are ignored while a request is pending, so a second tap cannot send a duplicate.
		if (touch == TouchPhase.END && !screen.pending) {
			DataContainer groupData = (DataContainer) TypeCaster.cast(DataContainer.class,
					screen.group);
			LoaderContext context = (LoaderContext) groupData
					.getProperty(0, LoaderContext.class);
			DataActor editBox = (DataActor) TypeCaster.cast(DataActor.class, context
					.getActors().get("box"));
			String newPassword = editBox.getText().trim();
			// After trimming, an empty entry gets EMPTY, one or two characters get NOT_ENOUGH, and
			// three or more are sent; "ab" fails and "abc" is sent.
			if (newPassword.length() == 0) {
				ToastPopup.getInstance().showText(
						AssetLoader.loadPlistFile("strings/setpass.plist").getString(
								"EMPTY"), 2.0f);
			} else if (newPassword.length() < 3) {
				ToastPopup.getInstance().showText(
						AssetLoader.loadPlistFile("strings/setpass.plist").getString(
								"NOT_ENOUGH"), 2.0f);
			} else {
				// pending is set before sending and is cleared when SetPasswordScreen receives the
				// set_room_pass reply.
				screen.pending = true;
				RoomInfoRequest sendMessage = new RoomInfoRequest();
				sendMessage.name = "game.set_room_pass";
				sendMessage.info.put("pass", newPassword);
				sendMessage.isReady = true;
				screen.onData(sendMessage);
			}
		}
	}
}
