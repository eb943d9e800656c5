/*
 * Reports a cache hit for loadImage through the scheduler. It calls the listener with true and the
 * path only if the lifecycle object's isRunning returns true when the task runs; otherwise the
 * result is dropped.
 */
package com.game.net;

import com.app.common.Enableable;

class CacheHitNotifier implements Runnable {
    private final Enableable texture;
    private final ImageListener listener;
    private final String path;

    CacheHitNotifier(Enableable texture, ImageListener listener, String path) {
        this.texture = texture;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void run() {
        if (this.texture.isRunning()) {
            this.listener.onResult(true, this.path);
        }
    }
}
