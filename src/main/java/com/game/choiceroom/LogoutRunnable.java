/*
 * Runnable that LogoutListener posts to the stage scheduler; running it disconnects
 * NetworkMonitor.
 */
package com.game.choiceroom;

import com.game.net.NetworkMonitor;

class LogoutRunnable
    implements Runnable {
    final LogoutListener owner;

    LogoutRunnable(LogoutListener o) {
        super();
        owner = o;
    }

    @Override
    public void run() {
        NetworkMonitor.disconnect();
    }
}
