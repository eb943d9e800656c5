/*
 * Pairs a caller's lifecycle object with its listener while the request waits in
 * ImageCache.pending.
 */
package com.game.net;

import com.app.common.Enableable;

public class LoadRequest {
    Enableable source;
    ImageListener callback;

    public LoadRequest(Enableable source, ImageListener callback) {
        this.source = source;
        this.callback = callback;
    }
}
