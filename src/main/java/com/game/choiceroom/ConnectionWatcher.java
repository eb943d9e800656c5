/*
 * Endless loop started by LoginManager.isEnabled on its own executor thread. Every 5 seconds,
 * while state is LOGINED and there is no network, it posts a ConnectionLostNotifier to the stage
 * scheduler instead of touching the UI from this thread.
 */
package com.game.choiceroom;

import com.app.core.GameApp;
import com.game.net.NetworkMonitor;
import com.game.net.NetworkType;

class ConnectionWatcher implements Runnable { final LoginManager owner; ConnectionWatcher(LoginManager owner) { this.owner = owner; }
  
  public void run()
  {
    while (true)
    {
      if ((this.owner.state == ConnectionState.LOGINED) && 
        (NetworkMonitor.getNetworkType() == NetworkType._NONE)) {
        GameApp.getStage().getScheduler().post(new ConnectionLostNotifier(this));
      }
      try
      {
        Thread.sleep(5000L);
        Thread.yield();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
  }
}
