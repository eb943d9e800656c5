package com.game.net;

public interface PlatformApi {
    void setPowerState(ScreenState state);
    void checkFlag(String key, DownloadCallback callback);
    void putString(String key, String value);
    String getAppVersion();
    String getDeviceModel();
    String getOsVersion();
    NetworkType getNetworkType();
    void release();
    String getUserId();
    String getSessionId();
}
