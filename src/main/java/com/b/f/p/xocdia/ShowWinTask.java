/*
 * Runnable that ends a chip label's flight: it passes the label to coinPool.a, hides it, and only
 * when both show and winning are set adds a yellow amount label at that label's position through
 * infoPanel.
 */
package com.b.f.p.xocdia;

import com.app.callbacks.Callback;
import com.engine.actions.interval.DelayAction;
import com.engine.actions.interval.FadeInAction;
import com.engine.actions.interval.FadeOutAction;
import com.engine.actions.interval.RemoveSelf;
import com.engine.actions.interval.ScaleToAction;
import com.engine.actions.interval.SequenceAction;
import com.engine.actions.interval.SpawnAction;
import com.app.ui.Actor;
import com.game.net.Alignment;
import com.b.model.NumberFormatter;
import com.client.game.widget.TextStyle;

class ShowWinTask implements Runnable {
  final XocDiaTable game;
  private final Actor label;
  private final boolean show;
  private final boolean winning;
  private final long amount;

  ShowWinTask(XocDiaTable gameScreen, Actor label, boolean show, boolean winning, long amount) {
    this.game = gameScreen;
    this.label = label;
    this.show = show;
    this.winning = winning;
    this.amount = amount;
  }

  @Override
  public void run() {
    // The hidden label still supplies the position read below.
    this.game.coinPool.a(this.label);
    this.label.setVisible(false);
    if (this.show && this.winning) {
      // The win text starts at alpha 0, fades in while scaling to 1.25 over 0.45 s, holds 0.5 s,
      // fades out over 0.25 s and removes itself, 1.2 s in all.
      this.game.infoPanel.addLabel(0, this.label.getPosition(), Alignment.CENTER, TextStyle.YELLOW, NumberFormatter.formatShort(this.amount),
          SequenceAction.sequence(SpawnAction.spawn(new Callback[]{FadeInAction.fadeIn(0.45f), ScaleToAction.scaleTo(0.45f, 1.25f)}), DelayAction.delay(0.5f),
              FadeOutAction.fadeOut(0.25f),
              RemoveSelf.removeSelf())).setColorAlpha(0);
    }
  }
}
