/*
 * Declares the result callback that ImageDownloader implementations are given.
 */
package com.game.net;

public interface ImageCallback {
    void onResult(boolean success, String value);
}
