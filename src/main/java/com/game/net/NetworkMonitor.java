package com.game.net;

public class NetworkMonitor {

    public static PlatformApi platform;

    public static String getUserId() {
        return platform.getUserId();
    }

    public static void setPowerState(ScreenState state) {
        platform.setPowerState(state);
    }

    public static void checkFlag(String allowMessage, final FlagCallback callback) {
        platform.checkFlag(allowMessage, new FlagCallbackAdapter(callback));
    }

    public static void putString(String deniedMessage, String value) {
        platform.putString(deniedMessage, value);
    }

    public static String getSessionId() {
        return platform.getSessionId();
    }

    public static String getAppVersion() {
        return platform.getAppVersion();
    }

    public static String getDeviceModel() {
        return platform.getDeviceModel();
    }

    public static String getOsVersion() {
        return platform.getOsVersion();
    }

    public static NetworkType getNetworkType() {
        return platform.getNetworkType();
    }

    public static void release() {
        platform.release();
    }
}
