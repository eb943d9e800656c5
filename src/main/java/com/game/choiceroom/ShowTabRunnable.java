/*
 * Runs the payment dialog's tab listener stored under 3 in tabButtons as if a touch on it had
 * ended.
 */
package com.game.choiceroom;

import com.a.i.widget.TouchPhase;

class ShowTabRunnable implements Runnable { final PaymentDialog screen;

  ShowTabRunnable(PaymentDialog dialog) {
    screen = dialog;
  }

  @Override
  public void run() {
    ((TabClickListener)screen.tabButtons.a(Integer.valueOf(3))).onEvent(null, TouchPhase.END);
  }
}
