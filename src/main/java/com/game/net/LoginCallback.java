package com.game.net;

import com.engine.util.JsonValue;

public interface LoginCallback {
    void onResult(JsonValue result);
}
