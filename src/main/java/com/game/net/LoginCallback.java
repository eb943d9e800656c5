/*
 * Declares the callback that receives a login result as a JsonValue.
 */
package com.game.net;

import com.app.parser.JsonValue;

public interface LoginCallback {
    void onResult(JsonValue result);
}
