/*
 * Posted by DecodeTask to report a successful load with true and the written file path. Unlike
 * CacheHitNotifier, it does not check the lifecycle object.
 */
package com.game.net;

class SuccessNotifier implements Runnable {
    final DecodeTask owner;
    private final LoadRequest request;
    private final String path;

    SuccessNotifier(DecodeTask owner, LoadRequest request, String path) {
        this.owner = owner;
        this.request = request;
        this.path = path;
    }

    @Override
    public void run() {
        this.request.callback.onResult(true, this.path);
    }
}
