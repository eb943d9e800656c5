/*
 * A Runnable that calls NetworkMonitor.disconnect() when run; TableLeaveListener queues it on the
 * stage root.
 */
package com.game.choiceroom;

import com.game.net.NetworkMonitor;
import com.app.core.GameApp;

class ReturnToLobbyTask implements Runnable {

   final TableLeaveListener owner;

   ReturnToLobbyTask(TableLeaveListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      NetworkMonitor.disconnect();
   }
}
