/*
 * Runs on the stage scheduler when ConnectionWatcher posts it, and shows the localized
 * connection-lost dialog through the watcher's LoginManager.
 */
package com.game.choiceroom;

import com.b.model.AssetLoader;

class ConnectionLostNotifier implements Runnable { private final ConnectionWatcher watcher; ConnectionLostNotifier(ConnectionWatcher watcher) { this.watcher = watcher; }
  
  public void run()
  {
    this.watcher.owner.showConnectionLost(AssetLoader.loadPlistFile("strings/connection.plist").getString("CONNECTION_LOST"));
  }
}
