/*
 * A per-frame task that copies the source actor's position onto the target actor on every act
 * call, so the target follows it; delta is not used.
 */
package com.game.phom.handler;

import com.ui.TaskCallback;

class SyncPositionAction implements TaskCallback {
  final TalaCardTable table;
  private final com.app.ui.Actor target;
  private final com.app.ui.Actor source;

  SyncPositionAction(TalaCardTable table, com.app.ui.Actor target, com.app.ui.Actor source) {
    this.table = table;
    this.target = target;
    this.source = source;
  }

  @Override
  public void act(float delta) {
    this.target.setPositionVector(this.source.getPosition());
  }
}
