/*
 * Declares the listener that loadImage answers with a success flag and the cached file path.
 */
package com.game.net;

public interface ImageListener {
    void onResult(boolean success, String value);
}
