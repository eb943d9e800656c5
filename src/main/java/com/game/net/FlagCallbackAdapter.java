/*
 * Adapts a FlagCallback to DownloadCallback. Each completion is posted through the stage scheduler
 * as a FlagNotifier rather than called directly.
 */
package com.game.net;

import com.app.core.GameApp;

class FlagCallbackAdapter implements DownloadCallback {
    private final FlagCallback callback;

    FlagCallbackAdapter(FlagCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean flag) {
        GameApp.getStage().getScheduler().post(new FlagNotifier(this, callback, flag));
    }
}
