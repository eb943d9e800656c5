/*
 * Closes the TalaSummaryScreen it holds, passing true, once a touch reaches its END phase; every
 * other phase is ignored.
 */
package com.game.phom.handler;

import com.app.scene.TextListener;
import com.a.i.widget.TouchPhase;

class ExitEndListener implements TextListener {
   final TalaSummaryScreen screen;

   ExitEndListener(TalaSummaryScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onEvent(Object source, TouchPhase phase) {
      if(phase == TouchPhase.END) {
         this.screen.close(true);
      }

   }
}
