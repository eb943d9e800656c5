/*
 * Analytics event named "start game", with weight 1 and no params.
 */
package com.game.net;

public final class StartGameEvent extends AnalyticsEvent {
    public StartGameEvent() {
        this.name = "start game";
        this.weight = 1.0D;
    }
}
