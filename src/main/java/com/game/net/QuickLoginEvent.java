/*
 * Analytics event named "quick login", with weight 1 and no params.
 */
package com.game.net;

public final class QuickLoginEvent extends AnalyticsEvent {
    public QuickLoginEvent() {
        this.name = "quick login";
        this.weight = 1.0D;
    }
}
