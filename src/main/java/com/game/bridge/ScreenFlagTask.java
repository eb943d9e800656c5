/*
 * PlatformBridge.setScreenState posts this to the UI thread, where window flags are changed. _IDLE
 * adds FLAG_KEEP_SCREEN_ON; every other state clears it, so the screen can time out again.
 */
package com.game.bridge;

import android.view.WindowManager;

import com.game.net.ScreenState;

class ScreenFlagTask implements Runnable {
      final PlatformBridge bridge;
      private final ScreenState state;
      
      ScreenFlagTask(PlatformBridge platformBridge, ScreenState screenState) {
            bridge = platformBridge;
            state = screenState;
      }
      
      @Override
      public void run() {
            if (state == ScreenState._IDLE) {
                  bridge.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                  bridge.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
      }
}
