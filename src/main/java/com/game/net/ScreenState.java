/*
 * Lists the screen states that NetworkMonitor.setState passes to the platform.
 */
package com.game.net;

public enum ScreenState {
    _IDLE,
    _SLEEP
}
