/*
 * Declares the one-boolean completion callback that PlatformApi.startDownload takes.
 */
package com.game.net;

public interface DownloadCallback {
    void onComplete(boolean value);
}
