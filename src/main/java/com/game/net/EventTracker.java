/*
 * Forwards analytics events and result requests to a static LoginService. Without a handler,
 * events are dropped and requestResult answers the callback at once with a JsonValue whose result
 * entry is error.
 */
package com.game.net;

import com.app.parser.JsonValue;

public class EventTracker {

    public static LoginService handler;

    public static void requestResult(LoginCallback callback) {
        if (EventTracker.handler != null) {
            EventTracker.handler.requestResult(callback);
        } else {
            JsonValue result = new JsonValue();
            result.put("result", "error", false);
            callback.onResult(result);
        }
    }

    public static void trackEvent(AnalyticsEvent event) {
        if (EventTracker.handler != null) {
            EventTracker.handler.trackEvent(event);
        }
    }
}
