/*
 * Adapts the stage's FrameTicker to the Scheduler, advancing it by each update delta.
 */
package com.ui;

class StageUpdater implements TaskCallback {
   final GameStage stage;
   
   StageUpdater(GameStage stage) {
      this.stage = stage;
   }
   
   @Override
   public void act(float input) {
      this.stage.tracker.update(input);
   }
}
