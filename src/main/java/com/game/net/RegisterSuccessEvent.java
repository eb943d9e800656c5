/*
 * Analytics event named "register success", with weight 1 and no params.
 */
package com.game.net;

public final class RegisterSuccessEvent extends AnalyticsEvent {
    public RegisterSuccessEvent() {
        this.name = "register success";
        this.weight = 1.0D;
    }
}
