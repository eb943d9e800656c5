/*
 * Posted by DecodeTask to report a failed load: it calls the request's listener with false and an
 * empty string.
 */
package com.game.net;

class FailureNotifier implements Runnable {
    final DecodeTask owner;
    private final LoadRequest request;

    FailureNotifier(DecodeTask owner, LoadRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        this.request.callback.onResult(false, "");
    }
}
