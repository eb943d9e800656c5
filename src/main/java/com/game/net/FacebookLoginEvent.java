/*
 * Analytics event named "facebook login", with weight 1 and no params.
 */
package com.game.net;

public final class FacebookLoginEvent extends AnalyticsEvent {
    public FacebookLoginEvent() {
        this.name = "facebook login";
        this.weight = 1.0D;
    }
}
