/*
 * Static facade over one PlatformApi instance. platform must be set before any method is called,
 * since each method uses it directly. All calls pass straight through, but pickImage first wraps
 * its FlagCallback in a FlagCallbackAdapter, so the answer arrives through the stage scheduler.
 */
package com.game.net;

public class NetworkMonitor {

    public static PlatformApi platform;

    public static String getDeviceId() {
        return platform.getDeviceId2();
    }

    public static void setState(ScreenState state) {
        platform.setScreenState(state);
    }

    public static void pickImage(String filePath, final FlagCallback callback) {
        platform.startDownload(filePath, new FlagCallbackAdapter(callback));
    }

    public static void sendSms(String phoneNumber, String message) {
        platform.sendSms(phoneNumber, message);
    }

    public static String getPackageName() {
        return platform.getPackageName();
    }

    public static String getAppSignature() {
        return platform.getAppSignature();
    }

    public static String getPlatformVersion() {
        return platform.getDeviceInfo();
    }

    public static String getPlatformName() {
        return platform.getPlatformName();
    }

    public static NetworkType getNetworkType() {
        return platform.getNetworkType();
    }

    public static void disconnect() {
        platform.exitApp();
    }
}
