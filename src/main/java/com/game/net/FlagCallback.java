/*
 * Declares the one-boolean callback that NetworkMonitor.pickImage reports its result through.
 */
package com.game.net;

public interface FlagCallback {
    void onCaptureResult(boolean value);
}
