/*
 * Declares the service that EventTracker forwards analytics events and result requests to.
 */
package com.game.net;

public interface LoginService {
    void trackEvent(AnalyticsEvent event);
    void requestResult(LoginCallback callback);
}
