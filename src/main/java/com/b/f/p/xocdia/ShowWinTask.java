package com.b.f.p.xocdia;

import com.engine.action.Action;
import com.engine.action.instant.RemoveSelf;
import com.engine.action.interval.DelayTime;
import com.engine.action.interval.FadeIn;
import com.engine.action.interval.FadeOut;
import com.engine.action.interval.ScaleTo;
import com.engine.action.interval.Sequence;
import com.engine.action.interval.Spawn;
import com.engine.scene.Node;
import com.game.layout.Alignment;
import com.b.model.NumberFormatter;
import com.client.game.widget.TextStyle;

class ShowWinTask implements Runnable {
  final XocDiaTable game;
  private final Node label;
  private final boolean show;
  private final boolean winning;
  private final long amount;

  ShowWinTask(XocDiaTable gameScreen, Node label, boolean show, boolean winning, long amount) {
    this.game = gameScreen;
    this.label = label;
    this.show = show;
    this.winning = winning;
    this.amount = amount;
  }

  @Override
  public void run() {
    this.game.coinPool.release(this.label);
    this.label.setVisible(false);
    if (this.show && this.winning) {
      this.game.infoPanel.addLabel(0, this.label.getPosition(), Alignment.CENTER, TextStyle.YELLOW, NumberFormatter.formatShort(this.amount),
          Sequence.create(Spawn.create(new Action[]{FadeIn.create(0.45f), ScaleTo.create(0.45f, 1.25f)}), DelayTime.create(0.5f),
              FadeOut.create(0.25f),
              RemoveSelf.create())).setColorAlpha(0);
    }
  }
}
