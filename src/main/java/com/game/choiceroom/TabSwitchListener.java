/*
 * Switches the payment dialog to another card provider. On a completed touch for a provider other
 * than the current telco it stores that provider and reselects tab 1, while touching the current
 * provider does nothing.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.b.model.CardProvider;
import com.app.scene.TextListener;

class TabSwitchListener implements TextListener { final PaymentDialog screen;
  CardProvider tab;

  public TabSwitchListener(PaymentDialog dlg, CardProvider p) {
    this.screen = dlg;
    this.tab = p;
  }

  @Override
  public void onEvent(Object sender, TouchPhase phase) {
    if (phase == TouchPhase.END && screen.telco != this.tab) {
      screen.telco = this.tab;
      screen.selectTab(1);
    }
  }
}
