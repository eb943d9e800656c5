package com.game.net;

public interface DownloadCallback {
    void onFlag(boolean value);
}
