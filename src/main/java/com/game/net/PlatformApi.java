/*
 * Declares the device services NetworkMonitor forwards to: screen state, a file download with a
 * boolean callback, SMS, app and device details, and exiting the app.
 */
package com.game.net;

public interface PlatformApi {
    void setScreenState(ScreenState state);
    void startDownload(String filePath, DownloadCallback callback);
    void sendSms(String phoneNumber, String message);
    String getAppSignature();
    String getDeviceInfo();
    String getPlatformName();
    NetworkType getNetworkType();
    void exitApp();
    String getDeviceId2();
    String getPackageName();
}
