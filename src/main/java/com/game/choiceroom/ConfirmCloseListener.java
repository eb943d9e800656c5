/*
 * Touch listener that, once a touch ends, asks the purchase manager to verify the purchase it was
 * given, by that purchase's id.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class ConfirmCloseListener implements TextListener { final PaymentDialog screen;

  public ConfirmCloseListener(PaymentDialog dlg, Product purchase) {
    this.screen = dlg;
    this.target = purchase;
  }

  @Override
  public void onEvent(Object sender, TouchPhase phase) {
    if (phase == TouchPhase.END) {
      PurchaseManager.getInstance().verifyPurchase(target.id);
    }
  }

  /**
   * Set in the constructor; its id is read on each completed touch.
   */
  Product target;
}
