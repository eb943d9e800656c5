/*
 * When run, queues a sequence on the given actor that waits one second and then removes the actor
 * from its parent.
 */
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
    this.actor.addAction(com.engine.actions.interval.SequenceAction.sequence(new com.app.callbacks.Callback[]{com.engine.actions.interval.DelayAction.delay(1.0f), com.engine.actions.interval.RemoveSelf.removeSelf()}));
  }
}
