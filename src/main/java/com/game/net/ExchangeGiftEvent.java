/*
 * Analytics event named "exchange gift success", with weight 1 and no params.
 */
package com.game.net;

public final class ExchangeGiftEvent extends AnalyticsEvent {
    public ExchangeGiftEvent() {
        this.name = "exchange gift success";
        this.weight = 1.0D;
    }
}
