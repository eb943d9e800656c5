/*
 * A scheduled task that slides an actor's bottom margin towards a target value, then stops itself
 * on arrival by unscheduling the key move.
 */
package com.game.phom.handler;

import com.ui.TaskCallback;

class ValueSlideAction implements TaskCallback {
  final TalaCardTable table;
  private final com.app.scene.SceneActor actor;
  private final boolean increasing;
  private final float target;

  ValueSlideAction(TalaCardTable table, com.app.scene.SceneActor actor, boolean increasing, float target) {
    this.table = table;
    this.actor = actor;
    this.increasing = increasing;
    this.target = target;
  }

  @Override
  public void act(float delta) {
    boolean reached = false;
    com.widget.layout.Margin margin = this.actor.getLayoutData().getMargin();
    // Slides the bottom margin towards the target at 150 units per second
    if (this.increasing) {
      margin.marginBottom += 150.0f * delta;
      // Overshoot is clamped to the target. At delta 0.1, a margin of 10 heading for 20 becomes
      // 25, is set to 20 and marks the slide done.
      if (margin.marginBottom >= this.target) {
        margin.marginBottom = this.target;
        reached = true;
      }
    } else {
      margin.marginBottom -= 150.0f * delta;
      if (margin.marginBottom <= this.target) {
        margin.marginBottom = this.target;
        reached = true;
      }
    }

    // The changed margin is written back. The parent, when it is a layout group, is then laid out
    // again so the move shows at once.
    this.actor.getLayoutData().setMargin(margin);
    com.widget.layout.LayoutGroup parent = (com.widget.layout.LayoutGroup)com.engine.util.TypeCaster.cast(com.widget.layout.LayoutGroup.class, this.actor.getParent());
    if (parent != null) {
      parent.invalidateAndLayout();
    }

    if (reached) {
      this.actor.unscheduleByKey("move");
    }

  }
}
