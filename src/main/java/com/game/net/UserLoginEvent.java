/*
 * Analytics event named "user login", with weight 1 and no params.
 */
package com.game.net;

public final class UserLoginEvent extends AnalyticsEvent {
    public UserLoginEvent() {
        this.name = "user login";
        this.weight = 1.0D;
    }
}
