/*
 * Runnable that ends a chip label's flight: it passes the label to coinPool.a, hides it, and only
 * when showWin is set pays amount to the seat at index through payOutSeat.
 */
package com.b.f.p.xocdia;

import com.app.ui.Actor;

class ClearLabelTask implements Runnable {
  final XocDiaTable game;
  private final Actor label;
  private final boolean showWin;
  private final long amount;
  private final int index;

  ClearLabelTask(XocDiaTable gameScreen, Actor label, boolean showWin, long amount, int index) {
    this.game = gameScreen;
    this.label = label;
    this.showWin = showWin;
    this.amount = amount;
    this.index = index;
  }

  @Override
  public void run() {
    this.game.coinPool.a(this.label);
    this.label.setVisible(false);
    if (this.showWin) {
      this.game.payOutSeat(this.amount, this.index);
    }
  }
}
