package com.game.phom.handler;

class FadeInRunnable implements Runnable {
  final TalaCardTable table;
  private final com.app.ui.Actor actor;

  FadeInRunnable(TalaCardTable table, com.app.ui.Actor actor) {
    this.table = table;
    this.actor = actor;
  }

  @Override
  public void run() {
    this.actor.runAction(com.engine.action.interval.Sequence.create(new com.engine.action.Action[]{com.engine.action.interval.DelayAction.create(1.0f), com.engine.action.instant.ForeverAction.create()}));
  }
}
