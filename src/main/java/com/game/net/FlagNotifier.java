/*
 * Scheduler task posted by FlagCallbackAdapter. When it runs, it passes the stored boolean to
 * onCaptureResult.
 */
package com.game.net;

class FlagNotifier implements Runnable {
    final FlagCallbackAdapter owner;
    private final FlagCallback callback;
    private final boolean flag;

    FlagNotifier(FlagCallbackAdapter owner, FlagCallback callback, boolean flag) {
        this.owner = owner;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public void run() {
        callback.onCaptureResult(flag);
    }
}
