/*
 * Payment dialog tab listener: on a completed touch it lights only its own button among
 * screen.tabs and turns the others off, then selects its tab index on the dialog. ShowTabRunnable
 * also calls it with a null sender.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;
import com.app.scene.TextListener;

class TabClickListener implements TextListener { final PaymentDialog screen;

  DialogBase selected;
  int index;

  public TabClickListener(PaymentDialog dlg, DialogBase buttonDlg, int tabIndex) {
    this.screen = dlg;
    this.selected = buttonDlg;
    this.index = tabIndex;
  }

  @Override
  public void onEvent(Object sender, TouchPhase phase) {
    if (phase == TouchPhase.END) {
      for (int i = 0; i < screen.tabs.b; ++i) {
        DialogBase button = (DialogBase)screen.tabs.a(i);
        button.setContainerEnabled(button == this.selected);
      }
      screen.selectTab(this.index);
    }
  }
}
