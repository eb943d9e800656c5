/*
 * Handles a payment reply for the payment dialog: it hides the touch_prevent cover, builds a
 * status message and shows it in a message dialog. That dialog becomes a child of the topmost
 * scene node above the payment dialog, and its group goes on the stage root. On success the
 * message reports the recharged amount and the new balance, the user cache gets the new money and
 * VIP flag, and an add-card event is tracked. On failure it shows the server's reason.
 */
package com.game.choiceroom;

import com.app.core.GameApp;
import com.engine.util.TypeCaster;
import com.game.scene.SceneNode;
import com.b.callback.ResultCallback;
import com.game.net.EventTracker;
import com.game.net.AddCardEvent;
import com.b.model.AssetLoader;
import com.b.model.DataObject;
import com.b.model.GameConfig;
import com.b.model.NumberFormatter;
import com.game.screens.data.UserCache;
import com.game.actions.LoaderContext;
import com.app.scene.DataContainer;

class PaymentResponseHandler implements ResultCallback<DataObject> { final PaymentDialog screen;

  PaymentResponseHandler(PaymentDialog dialog) {
    screen = dialog;
  }

  @Override
  public void onResult(DataObject response) {
	  ((LoaderContext) TypeCaster.cast(DataContainer.class, screen.group).getProperty(0, LoaderContext.class)).getActors().get("touch_prevent").setVisible(false);
    com.badlogic.gdx.utils.bu statusMessage = new com.badlogic.gdx.utils.bu();
    if (response.getBool("is_success")) {
      long moneyRecharge = response.getLong("money_recharge");
      long newMoney = response.getLong("new_money");
      EventTracker.trackEvent(new AddCardEvent(moneyRecharge));
      // VIP only when is_vip is present and equals 1; a missing key or any other value means not
      // VIP.
      boolean isVip = false;
      if(response.hasKey("is_vip")) {
    	  if(response.getInt("is_vip") == 1)
    		  isVip = true;
      }
      statusMessage.b(AssetLoader.loadPlistFile("strings/payment.plist").getString("SUCCESS")).b(" ");
      // The success text is SUCCESS, then SUCCESS_VIP or SUCCESS_NORMAL, then the recharge with
      // separators and a dollar sign, then REMAIN and the new balance with separators and a dollar
      // sign.
      statusMessage.b(AssetLoader.loadPlistFile("strings/payment.plist").getString(isVip ? "SUCCESS_VIP" : "SUCCESS_NORMAL"));
      statusMessage.b(NumberFormatter.formatWithSeparators(moneyRecharge)).b("$ ");
      statusMessage.b(AssetLoader.loadPlistFile("strings/payment.plist").getString("REMAIN")).b(" ");
      statusMessage.b(NumberFormatter.formatWithSeparators(newMoney)).b("$.");
      UserCache.userData.money = newMoney;
      UserCache.userData.vip = isVip;
    } else {
      statusMessage.b(response.getString("reason"));
    }
    
    // Climbs from the dialog's parent to the node that has no parent; that node owns the message
    // dialog.
    SceneNode parent = screen.getParent();
    while (parent != null && parent.getParent() != null)
      parent = parent.getParent();
    
    MessageDialog2 dialog = MessageDialog2.showMessage((Runnable)null, statusMessage.toString());
    parent.addChild(dialog);
    dialog.getGroup().setOrigin(0.0F, 0.0F);
    GameApp.getStage().getRoot().addActor(dialog.getGroup());
    LoaderContext.invalidate(2);
    // The payment dialog removes itself here only when GameConfig.enableTestServer is set.
    if(GameConfig.enableTestServer) {
    	screen.removeFromParent(true);
    }
  }
}
