/*
 * Task whose act forwards each delta to its callback, returning false without calling it while
 * paused.
 */
package com.ui;

public class CallbackTask extends Task {
   
   public CallbackTask (TaskCallback callback) {
      super(callback);
   }
   
   @Override
   public boolean act (float dt) {
      if (this.paused)
         return false;
      this.callback.act(dt);
      return true;
   }
}
