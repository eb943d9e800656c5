package com.b.f.p.xocdia;

import com.engine.scene.Node;

class ClearLabelTask implements Runnable {
  final XocDiaTable game;
  private final Node label;
  private final boolean showWin;
  private final long amount;
  private final int index;

  ClearLabelTask(XocDiaTable gameScreen, Node label, boolean showWin, long amount, int index) {
    this.game = gameScreen;
    this.label = label;
    this.showWin = showWin;
    this.amount = amount;
    this.index = index;
  }

  @Override
  public void run() {
    this.game.coinPool.release(this.label);
    this.label.setVisible(false);
    if (this.showWin) {
      this.game.payOutSeat(this.amount, this.index);
    }
  }
}
