/*
 * Analytics event named "open payment", with weight 1 and no params.
 */
package com.game.net;

public final class OpenPaymentEvent extends AnalyticsEvent {
    public OpenPaymentEvent() {
        this.name = "open payment";
        this.weight = 1.0D;
    }
}
