/*
 * Reads the username field of a change-nick dialog when a touch ends, then either sends a
 * lobby.change_nick request through the dialog or shows a size error toast.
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

class ChangeNickListener implements TextListener {
	final ChangeNickDialog screen;

	ChangeNickListener(ChangeNickDialog screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(Object sender, TouchPhase touch) {
		if (touch == TouchPhase.END) {
			DataContainer groupData = (DataContainer) TypeCaster.cast(DataContainer.class,
					screen.group);
			LoaderContext context = (LoaderContext) groupData
					.getProperty(0, LoaderContext.class);
			DataActor accountEdit = (DataActor) TypeCaster.cast(DataActor.class, context
					.getActors().get("username"));
			String newName = accountEdit.getText().trim();
			// The length is checked after trimming and must be 4 to 20 inclusive; for example "
			// bob  " trims to "bob", length 3, and gets the ERROR_SIZE toast.
			if (newName.length() >= 4 && newName.length() <= 20) {
				RoomInfoRequest sendMessage = new RoomInfoRequest();
				sendMessage.name = "lobby.change_nick";
				sendMessage.info.put("new_nick", newName);
				screen.dispatch(sendMessage);
			} else {
				ToastPopup.getInstance().showText(
						AssetLoader.loadPlistFile("strings/changenick.plist").getString(
								"ERROR_SIZE"), 2.0f);
			}
		}
	}
}
