/*
 * Action that showConnectionLost hands to the connection-lost dialog; running it calls
 * NetworkMonitor.disconnect.
 */
package com.game.choiceroom;

import com.game.net.NetworkMonitor;

class NetworkReset implements Runnable { private final LoginManager owner; NetworkReset(LoginManager owner) { this.owner = owner; }
  
  public void run()
  {
    NetworkMonitor.disconnect();
  }
}
