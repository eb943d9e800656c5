/*
 * Handles the exchange_gift reply. On success it stores the new money balance in the user cache,
 * picks the localized success text and tracks an exchange event; otherwise it uses the server's
 * message. Either way a message dialog is made a child of the present screen and its group is
 * added to the stage root.
 */
package com.game.choiceroom;

import com.app.core.GameApp;
import com.b.callback.ResultCallback;
import com.game.net.EventTracker;
import com.game.net.ExchangeGiftEvent;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.game.screens.data.UserCache;
import com.game.actions.LoaderContext;

class ExchangeResponseHandler implements ResultCallback<DataObject> {final PresentScreen screen; ExchangeResponseHandler(PresentScreen presentScreen) { this.screen = presentScreen; }
  @Override
  public void onResult(DataObject response) {
	@SuppressWarnings("unused")
	String message1 = new String("");
    String message = "";
    if (response.getBool("is_success")) {
      UserCache.userData.money = response.getLong("new_money");
      message = AssetLoader.loadPlistFile("strings/present.plist").getString("SUCCESS");
      EventTracker.trackEvent(new ExchangeGiftEvent());
    } else {
      message = response.getString("message");
    }
    MessageDialog2 dialog = MessageDialog2.showMessage((Runnable)null, message);
    screen.addChild(dialog);
    dialog.getGroup().setOrigin(0.0F, 0.0F);
    GameApp.getStage().getRoot().addActor(dialog.getGroup());
    LoaderContext.invalidate(2);
  }
}
