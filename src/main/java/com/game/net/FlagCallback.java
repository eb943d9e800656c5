package com.game.net;

public interface FlagCallback {
    void onFlag(boolean value);
}
